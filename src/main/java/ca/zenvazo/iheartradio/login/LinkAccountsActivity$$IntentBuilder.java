/*
 * Builds the Intent that opens LinkAccountsActivity through a fixed chain: provider, then
 * regToken, then username, then build. Each step returns the next nested class, so no extra can be
 * skipped. Values collect in one Bundler and are copied into the intent only when build is called.
 */
package ca.zenvazo.iheartradio.login;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class LinkAccountsActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public LinkAccountsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, LinkAccountsActivity.class);
  }

  public AfterSettingProvider provider(LoginProvider provider) {
    bundler.put("provider", provider);
    return new AfterSettingProvider();
  }

  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }

  public class AfterSettingRegToken {
    public AllSet username(String username) {
      bundler.put("username", username);
      return new AllSet();
    }
  }

  public class AfterSettingProvider {
    public AfterSettingRegToken regToken(String regToken) {
      bundler.put("regToken", regToken);
      return new AfterSettingRegToken();
    }
  }
}
