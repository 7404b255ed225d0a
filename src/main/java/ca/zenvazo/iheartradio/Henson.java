/*
 * Gives a fluent way to get intent builders for the app's activities. Callers call with(context)
 * once, then one goto method on the returned holder. The holder keeps that context, and each goto
 * call creates a new builder for one activity from it. The holder does not cache builders or reset
 * the context, so one holder can produce any number of builders.
 */
package ca.zenvazo.iheartradio;

import android.content.Context;

import ca.zenvazo.iheartradio.categories.SelectCategoriesActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.home.HomeActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.home.LandingActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.live.LiveCategoryStationsActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.login.CompleteAccountActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.login.LinkAccountsActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.login.LoginFlowActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.moods.MoodStationsActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.player.VideoPrerollActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.search.SearchStationsActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.settings.profile.SettingsActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.sleeptimer.SleepTimerActivity$$IntentBuilder;
import ca.zenvazo.iheartradio.splash.SplashActivity$$IntentBuilder;

public class Henson {
  /**
   * A private constructor blocks instances; the static with method is the only way in.
   */
  private Henson() {
  }

  /**
   * Each call returns a new holder. The context is not checked, so a null is passed on unchanged
   * to every builder made from this holder.
   */
  public static WithContextSetState with(Context context) {
    return new WithContextSetState(context);
  }

  public static class WithContextSetState {
    /**
     * Held by reference and shared by every goto method below. It stays set for the holder's
     * lifetime, so all builders from one holder use the same context.
     */
    private Context context;

    private WithContextSetState(Context context) {
      this.context = context;
    }

    /**
     * Each goto method creates a new builder on every call; nothing is reused between calls.
     */
    public LoginFlowActivity$$IntentBuilder gotoLoginFlowActivity() {
      return new LoginFlowActivity$$IntentBuilder(context);
    }

    public CompleteAccountActivity$$IntentBuilder gotoCompleteAccountActivity() {
      return new CompleteAccountActivity$$IntentBuilder(context);
    }

    public SearchStationsActivity$$IntentBuilder gotoSearchStationsActivity() {
      return new SearchStationsActivity$$IntentBuilder(context);
    }

    public SleepTimerActivity$$IntentBuilder gotoSleepTimerActivity() {
      return new SleepTimerActivity$$IntentBuilder(context);
    }

    public MoodStationsActivity$$IntentBuilder gotoMoodStationsActivity() {
      return new MoodStationsActivity$$IntentBuilder(context);
    }

    public SplashActivity$$IntentBuilder gotoSplashActivity() {
      return new SplashActivity$$IntentBuilder(context);
    }

    public LiveCategoryStationsActivity$$IntentBuilder gotoLiveCategoryStationsActivity() {
      return new LiveCategoryStationsActivity$$IntentBuilder(context);
    }

    public HomeActivity$$IntentBuilder gotoHomeActivity() {
      return new HomeActivity$$IntentBuilder(context);
    }

    public VideoPrerollActivity$$IntentBuilder gotoVideoPrerollActivity() {
      return new VideoPrerollActivity$$IntentBuilder(context);
    }

    public LandingActivity$$IntentBuilder gotoLandingActivity() {
      return new LandingActivity$$IntentBuilder(context);
    }

    public LinkAccountsActivity$$IntentBuilder gotoLinkAccountsActivity() {
      return new LinkAccountsActivity$$IntentBuilder(context);
    }

    public SettingsActivity$$IntentBuilder gotoSettingsActivity() {
      return new SettingsActivity$$IntentBuilder(context);
    }

    public SelectCategoriesActivity$$IntentBuilder gotoSelectCategoriesActivity() {
      return new SelectCategoriesActivity$$IntentBuilder(context);
    }
  }
}
