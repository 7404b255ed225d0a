/*
 * Base activity that turns injected controllers into behaviour shared by every screen. In onCreate
 * it injects dependencies and intent extras, locks phones to portrait, tags crash reports with the
 * user id and can engage the kill switch. Each onResume subscribes to video-ad, connectivity and
 * toast events and registers the connectivity receiver. Each onPause cancels every subscription
 * made through subscribe or subscribeOnce and unregisters that receiver, so these handlers run
 * only while the activity is resumed. Subclasses also get one shared progress dialog, enter
 * transitions and fragment transaction helpers.
 */
package ca.zenvazo.iheartradio;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.util.Log;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.controller.ToastController;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.model.ToastData;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.ErrorDialog;

import com.crashlytics.android.Crashlytics;
import com.f2prateek.dart.Dart;
import com.dralanor.gokillswitch.Killswitch;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

@ItchInjectable
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getName();
    /**
     * Request code sent with the video preroll activity, so onActivityResult can tell that result
     * apart from others.
     */
    public static final int REQUEST_CODE_AD = 1;

    @ItchInject
    Environment environment;
    @ItchInject
    UiThreadDispatchQueue uiThreadDispatchQueue;
    @ItchInject
    ToastController toastController;
    @ItchInject
    SCRATCHConnectivityService connectivityService;
    @ItchInject
    AdsController adsController;
    @ItchInject
    AccountController accountController;

    /**
     * Keeps the cancel handle of every subscription made through subscribe and subscribeOnce until
     * onPause cancels them all together.
     */
    private SCRATCHCancelableManager cancelableManager = new SCRATCHCancelableManager();
    private ProgressDialog progressDialog;

    /**
     * Starts true and changes only in the connectivity subscription from onResume, where every
     * type except NO_INTERNET counts as available.
     */
    private boolean internetConnectionAvailable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidScope.get().inject(this);
        Dart.inject(this);

        // Tablets may rotate with the sensor, while phones stay in portrait.
        if (!PlatformUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        Crashlytics.setUserIdentifier(accountController.getUserId());
        // Subclasses override shouldCheckKillswitch to return false and skip this call.
        if (shouldCheckKillswitch()) {
            Killswitch.getInstance().engage(this, environment.killswitchApiKey(), 4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // These subscriptions are made here and not in onCreate because onPause cancels all of
        // them, and anything subscribed earlier would get no events after the first pause.
        subscribe(adsController.playVideoAdObservable(), new SCRATCHObservable.Callback<PhoneTabletPair>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, PhoneTabletPair eventData) {
                String adUrl;
                // The event carries one URL for each form factor, and the device type picks which
                // one is used.
                if (PlatformUtils.isTablet(BaseActivity.this)) {
                    adUrl = eventData.getTabletValue();
                } else {
                    adUrl = eventData.getPhoneValue();
                }
                startActivityForResult(Henson.with(BaseActivity.this).gotoVideoPrerollActivity().adUrl(adUrl).build(), REQUEST_CODE_AD);
            }
        });

        subscribe(connectivityService.getConnectionTypeObservable(), new SCRATCHObservable.Callback<SCRATCHConnectivityService.ConnectionType>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHConnectivityService.ConnectionType eventData) {
                internetConnectionAvailable = eventData != SCRATCHConnectivityService.ConnectionType.NO_INTERNET;
            }
        });
        // The cast needs the injected connectivity service to be a BroadcastReceiver at runtime,
        // or it throws ClassCastException. It is registered on every resume and unregistered on
        // every pause, so the two calls stay paired.
        registerReceiver((BroadcastReceiver) connectivityService, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        subscribe(toastController.toastObservable(), new SCRATCHObservable.Callback<ToastData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, ToastData toastData) {
                if (toastData.getType() == ToastData.Type.TOAST) {
                    showToast(toastData);
                } else if (toastData.getType() == ToastData.Type.LOGIN_REQUIRED) {
                    displayErrorDialog(getString(R.string.add_fovorite_message_title), getString(R.string.add_fovorite_message_message));
                }
            }
        });
    }

    /**
     * OK opens the landing screen with fromSplash set to false, and Cancel runs no action of its
     * own.
     */
    private void displayErrorDialog(String title, String message) {
        ErrorDialog errorDialog = new ErrorDialog(this, new ErrorDialog.DialogActionListener() {
            @Override
            public void onOkClicked() {
                startActivity(Henson.with(BaseActivity.this).gotoLandingActivity().fromSplash(false).build());
            }

            @Override
            public void onCancelClicked() {

            }
        }, title, message, getString(R.string.ok));

        errorDialog.setCancelButtonText(getString(R.string.cancel));

        errorDialog.show();
    }

    /**
     * Only LONG maps to LENGTH_LONG; null and every other value fall back to LENGTH_SHORT.
     */
    private int duration(ToastData.Duration duration) {
        int durationValue = Toast.LENGTH_SHORT;
        if (duration != null) {
            switch (duration) {
                case LONG:
                    durationValue = Toast.LENGTH_LONG;
                    break;
                default:
                    break;
            }
        }

        return durationValue;
    }

    /**
     * Callbacks arrive through the UI thread queue, so they may touch views, and the handle is
     * kept until the next onPause.
     */
    public <T> void subscribe(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback) {
        cancelableManager.add(observable.subscribe(callback, uiThreadDispatchQueue));
    }

    /**
     * Like subscribe, but uses subscribeOnce, and its handle is kept so a one-shot subscription
     * still pending is cancelled on pause.
     */
    public <T> void subscribeOnce(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback) {
        cancelableManager.add(observable.subscribeOnce(callback, uiThreadDispatchQueue));
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelableManager.cancelAll();
        // Android throws IllegalArgumentException when asked to unregister a receiver that is not
        // registered, so the error is logged and onPause goes on.
        try {
            if (connectivityService != null) {
                unregisterReceiver((BroadcastReceiver) connectivityService);
            }
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Unable to unregister receiver", ex);
        }
    }

    protected boolean shouldCheckKillswitch() {
        return true;
    }

    /**
     * On Lollipop and later the screen slides in from the given edge, with the status and
     * navigation bar backgrounds left out of the slide. Older versions use backupTransistion as
     * the entering animation and R.anim.fade_out for the screen that leaves.
     */
    protected void setEnterTransition(int edge, int backupTransistion) {
        if (PlatformUtils.isLollipopOrHigher()) {
            // requestFeature must run before the content view is set, so subclasses have to call
            // this method before setContentView.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Slide slide = new Slide(edge);
            slide.setInterpolator(new DecelerateInterpolator());
            slide.excludeTarget(android.R.id.navigationBarBackground, true);
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            getWindow().setEnterTransition(slide);
        } else {
            overridePendingTransition(backupTransistion, R.anim.fade_out);
        }
    }

    protected void showToast(ToastData toastData) {
        Toast
                .makeText(this, toastData.getMessage(), duration(toastData.getDuration()))
                .show();
    }

    /**
     * Dismisses any dialog already shown so at most one is on screen. The new dialog can't be
     * cancelled by the user, so it stays until stopLoading runs.
     */
    public void showLoading(final String message) {
        stopLoading();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopLoading() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            // Thrown when the progress dialog is attached to an Activity that is no longer in use.
            // It's safe to ignore it
        }
    }

    /**
     * The added fragment is not put on the back stack, so Back won't remove it.
     */
    protected void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment, @NonNull String fragmentTag) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(containerViewId, fragment, fragmentTag)
                .disallowAddToBackStack()
                .commit();
    }

    /**
     * The replacement is pushed onto the back stack under backStackStateName, so Back restores the
     * previous fragment. commit throws IllegalStateException if it is called after the state has
     * been saved.
     */
    protected void replaceFragment(@IdRes int containerViewId, @NonNull Fragment fragment, @NonNull String fragmentTag, @Nullable String backStackStateName) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment, fragmentTag)
                .addToBackStack(backStackStateName)
                .commit();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so its window does not outlive
        // the activity.
        stopLoading();
        super.onDestroy();
    }

    protected boolean isDebug() {
        return "production".contains("qa");
    }

    public boolean isLandscape() {
        return getResources()
                .getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
