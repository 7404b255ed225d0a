package ca.zenvazo.iheartradio.login;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class LoginFlowActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public LoginFlowActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, LoginFlowActivity.class);
  }

  public class AllSet {
    public Intent build() {
      // Extras are written into the intent only when build() is called.
      intent.putExtras(bundler.get());
      return intent;
    }
  }

  /**
   * The only way to an AllSet, so build() cannot be reached without the fragment type.
   */
  public LoginFlowActivity$$IntentBuilder.AllSet fragmentType(int fragmentType) {
    bundler.put("fragmentType", fragmentType);
    return new LoginFlowActivity$$IntentBuilder.AllSet();
  }
}
