/*
 * Application class whose onCreate starts crash reporting, the SCRATCH and bootstrap setup,
 * dependency injection, and the ad, Facebook and analytics SDKs, in that order. It then forwards
 * foreground and background changes to the injected LifecycleController.
 */
package ca.zenvazo.iheartradio;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import ca.zenvazo.iheartradio.bootstrap.Bootstrap;
import ca.zenvazo.iheartradio.controller.LifecycleController;
import ca.zenvazo.iheartradio.environment.Environment;

import com.adobe.mobile.Config;
import com.comscore.analytics.comScore;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.dralanor.coffeeshop.lifecycle.ForegroundDetector;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.android.SCRATCHConfiguratorAndroid;

import io.fabric.sdk.android.Fabric;

@ItchInjectable
public class BaseIHeartApplication extends Application implements ForegroundDetector.Listener {

    @ItchInject
    Environment environment;
    @ItchInject
    LifecycleController lifecycleController;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        SCRATCHConfiguration.configure(new SCRATCHConfiguratorAndroid());
        Bootstrap.init(new AndroidBootstrapper(this));
        AndroidScope.get().inject(this);
        ForegroundDetector.get(this).addListener(this);

        MobileAds.initialize(getApplicationContext(), environment.adMobKey());
        FacebookSdk.sdkInitialize(getApplicationContext());
        Config.setContext(getApplicationContext());

        comScore.setAppContext(this);
        comScore.setCustomerC2(environment.comScoreC2());
        comScore.setPublisherSecret(environment.comScorePublisherSecret());
        comScore.setAppName(environment.comScoreApplicationName());
        // Passes 60 * 2 = 120 as the auto-update interval.
        comScore.enableAutoUpdate(60 * 2, false);
    }

    @Override
    public void onBecameForeground() {
        // Facebook app events are activated on each return to the foreground, before the lifecycle
        // controller is told.
        AppEventsLogger.activateApp(this);
        lifecycleController.onForeground();
    }

    @Override
    public void onBecameBackground() {
        lifecycleController.onBackground();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes stored in secondary dex files can be loaded during
        // application start-up.
        MultiDex.install(this);
    }
}
