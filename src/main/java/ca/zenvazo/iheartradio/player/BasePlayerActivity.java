/*
 * Abstract base activity that hosts the player bottom sheet below the drawer activity's content
 * and keeps it in step with the activity lifecycle. onCreate sets the window slide and fade
 * transitions, binds the views and builds a PlayerViewController from the bottom sheet and the
 * injected PlayerController. onResume and onPause pass resume and pause on to both of them. While
 * resumed, the activity watches the application-ready observable and shows a retry dialog whenever
 * the app reports it is not ready. The back key closes an open player before it leaves the
 * activity.
 */
package ca.zenvazo.iheartradio.player;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.LifecycleController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.player.controller.PlayerViewController;
import ca.zenvazo.iheartradio.player.customview.PlayerView;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

@ItchInjectable
public abstract class BasePlayerActivity extends BaseDrawerActivity {
    /**
     * Bundle key under which firstTime is saved and restored across recreation.
     */
    private static final String EXTRA_PLAYER_SHOULD_BE_OPENED = "extra_player_should_be_opened";

    @ItchInject
    PlayerController playerController;
    @ItchInject
    AccountController accountController;
    @ItchInject
    LifecycleController lifecycleController;
    @ItchInject
    Environment environment;
    @ItchInject
    AdsController adsController;
    @ItchInject
    AnalyticsController analyticsController;

    /**
     * Null when the layout has no R.id.toolbar view; onCreate only installs it as the action bar
     * when it is present.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bottom_sheet)
    PlayerView bottomSheet;

    /**
     * Created once in onCreate and used by every later lifecycle method, so it must exist before
     * onResume runs.
     */
    protected PlayerViewController playerViewController;

    /**
     * True until onResume has scheduled the one-time collapse of the bottom sheet; it is restored
     * from saved state so a recreated activity does not collapse the sheet again.
     */
    private boolean firstTime = true;

    /**
     * Non-null exactly while the not-ready dialog is showing, which keeps a second dialog from
     * being stacked on top of it.
     */
    private AlertDialog applicationReadyDialog;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window transitions exist only on Lollipop and later; older versions get no enter or exit
        // animation, and finish suppresses the default one.
        if (PlatformUtils.isLollipopOrHigher()) {
            getWindow().setEnterTransition(this.createEnterTransition());
            getWindow().setExitTransition(this.createExitTransition());
        }

        super.onCreate(savedInstanceState);

        // Views are bound after super.onCreate; bottomSheet must be bound before the controller is
        // built below.
        ButterKnife.bind(this);

        // A fresh launch keeps firstTime true, while a recreated activity takes the saved value.
        if (savedInstanceState != null) {
            firstTime = savedInstanceState.getBoolean(EXTRA_PLAYER_SHOULD_BE_OPENED);
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        playerViewController = new PlayerViewController(bottomSheet, playerController);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each ready or not-ready event shows or hides the blocking dialog through
        // updateReadinessDialog.
        subscribe(lifecycleController.isApplicationReadyObservable(), new SCRATCHObservable.Callback<Boolean>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean eventData) {
                updateReadinessDialog(eventData);
            }
        });

        if (firstTime) {
            // The collapse waits for the first global layout because the sheet has no size before
            // then. The listener removes itself first so that the collapse runs only once.
            bottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    bottomSheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    bottomSheet.collapse();
                }
            });
            // The flag is cleared here rather than in the callback, so a pause and resume before
            // layout does not queue a second listener.
            firstTime = false;
        }

        playerViewController.onResume();
        bottomSheet.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerViewController.cancel();
        bottomSheet.pause();
        playerViewController.onPause();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (applicationReadyDialog != null) {
            applicationReadyDialog.dismiss();
            applicationReadyDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn = true;
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The search icon's screen position is passed to the search screen: for example,
            // loc[0]=900 and width 96 give startX 900 and centerX 900+48=948.
            // overridePendingTransition(0, 0) turns off the default activity animation.
            View searchMenuView = toolbar.findViewById(R.id.action_search);
            int[] loc = new int[2];
            searchMenuView.getLocationOnScreen(loc);
            int startX = loc[0];
            int centerX = loc[0] + searchMenuView.getWidth() / 2;
            startActivityForResult(Henson.with(this).gotoSearchStationsActivity().searchIconCenterX(centerX).searchIconStartX(startX).build(), 1);
            overridePendingTransition(0, 0);
        } else {
            toReturn = super.onOptionsItemSelected(item);
        }

        return toReturn;
    }

    @Override
    public void finish() {
        super.finish();

        // Lollipop and later use the window exit transition; older versions would otherwise play
        // the default finish animation.
        if (!PlatformUtils.isLollipopOrHigher()) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * There are three cases: ready dismisses any showing dialog; not ready with no dialog builds
     * and shows one; not ready with a dialog already up does nothing.
     */
    private void updateReadinessDialog(boolean isReady) {
        if (isReady) {
            if (applicationReadyDialog != null) {
                applicationReadyDialog.dismiss();
                applicationReadyDialog = null;
            }
        } else if (applicationReadyDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.error_app_not_ready)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Clearing the reference after retrying lets the next not-ready event
                            // show a fresh dialog; the positive button also dismisses this one.
                            lifecycleController.retryLoadingApplication();
                            applicationReadyDialog = null;
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Cancelling the dialog, by back or touch outside, closes the activity
                            // because it cannot work until the app is ready.
                            finish();
                        }
                    });

            if (isDebug()) {
                // A null listener means this button only dismisses the dialog, without retrying or
                // finishing.
                builder.setNegativeButton("Cancel (Debug only)", null);
            }

            applicationReadyDialog = builder.show();
        }
        // else it is already displayed
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    private Transition createExitTransition() {
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.setDuration(600);
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        slide.excludeTarget(R.id.bottom_sheet, true);
        slide.excludeTarget(R.id.appbar, true);
        slide.excludeTarget(R.id.banner_ad, true);

        Fade fade = new Fade(Fade.OUT);
        fade.setDuration(600);
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        fade.excludeTarget(R.id.bottom_sheet, true);
        fade.excludeTarget(R.id.appbar, true);
        fade.excludeTarget(R.id.banner_ad, true);
        fade.excludeTarget(android.R.id.navigationBarBackground, true);

        TransitionSet transition = new TransitionSet();
        transition.addTransition(slide);
        transition.addTransition(fade);
        transition.setInterpolator(new AccelerateInterpolator());

        return transition;
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    private Transition createEnterTransition() {
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.setDuration(600);
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        slide.excludeTarget(R.id.bottom_sheet, true);
        slide.excludeTarget(R.id.appbar, true);
        slide.excludeTarget(R.id.banner_ad, true);

        Fade fade = new Fade(Fade.IN);
        fade.setDuration(300);
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        fade.excludeTarget(R.id.bottom_sheet, true);
        fade.excludeTarget(android.R.id.navigationBarBackground, true);
        fade.excludeTarget(R.id.banner_ad, true);
        fade.excludeTarget(R.id.appbar, true);

        TransitionSet transition = new TransitionSet();
        transition.addTransition(slide);
        transition.addTransition(fade);
        transition.setInterpolator(new DecelerateInterpolator());

        return transition;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_PLAYER_SHOULD_BE_OPENED, firstTime);
        super.onSaveInstanceState(outState);
    }

    public PlayerView getPlayerView() {
        return bottomSheet;
    }

    @Override
    public void onBackPressed() {
        // While the player is open, back only closes it; otherwise normal back handling runs.
        if (playerViewController.isPlayerOpen()) {
            playerViewController.hidePlayer();
        } else {
            super.onBackPressed();
        }
    }
}
