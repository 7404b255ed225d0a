/*
 * Routes the user at launch and then closes the splash screen. The injected controllers decide the
 * destination: the landing screen when the user is neither logged in nor has skipped login,
 * category selection when preferred categories still need choosing, and home otherwise. Every
 * branch finishes this activity after the transition. An app-open event is then reported to the
 * MoPub conversion tracker, whichever screen was chosen.
 */
package ca.zenvazo.iheartradio.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.LifecycleController;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.mopub.mobileads.MoPubConversionTracker;

@ItchInjectable
public class SplashActivity extends BaseActivity {
    @ItchInject
    LifecycleController lifecycleController;
    @ItchInject
    AccountController accountController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any routing, so it happens on every launch path.
        lifecycleController.onStarted();
        // If the user has never finished onboarding, display the LandingScreen
        if (!accountController.isLoggedIn() && !accountController.isLoginSkipped()) {
            // fromSplash(true) tells the landing screen it was reached from this screen.
            startActivity(Henson.with(this).gotoLandingActivity().fromSplash(true).build());
            supportFinishAfterTransition();
        } else if (accountController.shouldSelectPreferredCategories()) {
            startActivity(Henson.with(this).gotoSelectCategoriesActivity().build());
            supportFinishAfterTransition();
        } else {
            startActivity(Henson.with(this).gotoHomeActivity().build());
            supportFinishAfterTransition();
        }
        // Runs after navigation has started; finishing does not cut onCreate short, so the report
        // is sent on every path.
        MoPubConversionTracker conversionTracker = new MoPubConversionTracker();
        conversionTracker.reportAppOpen(this);
    }

    @Override
    protected boolean shouldCheckKillswitch() {
        // Opts this screen into the base activity's killswitch check.
        return true;
    }
}
