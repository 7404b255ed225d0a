/*
 * Builds the Intent that starts CompleteAccountActivity through a staged chain that makes callers
 * set loginProvider, then regToken, before build becomes reachable. Both values collect in one
 * Bundler, which is copied into the intent only when build is called, as in
 * loginProvider(p).regToken(t).build().
 */
package ca.zenvazo.iheartradio.login;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class CompleteAccountActivity$$IntentBuilder {
  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }

  public class AfterSettingLoginProvider {
    public AllSet regToken(String regToken) {
      bundler.put("regToken", regToken);
      return new AllSet();
    }
  }

  private Intent intent;

  private Bundler bundler = Bundler.create();

  public CompleteAccountActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, CompleteAccountActivity.class);
  }

  public AfterSettingLoginProvider loginProvider(LoginProvider loginProvider) {
    bundler.put("loginProvider", loginProvider);
    return new AfterSettingLoginProvider();
  }
}
