/*
 * Shows and controls the sleep timer through a circular progress view with a text label, six
 * preset buttons and a cancel button. Preset and cancel clicks go to SleepTimerController.
 * onResume subscribes to the controller's time-remaining observable, whose events drive the label,
 * the ring's value and the cancel button's visibility. updateTimerUI switches between the on and
 * off looks. timerValueSet records whether the ring has been placed since the timer last went off,
 * so only later updates animate.
 */
package ca.zenvazo.iheartradio.sleeptimer;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.TextMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.SleepTimerController;
import ca.zenvazo.iheartradio.controller.viewdata.SleepTimerViewData;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

@ItchInjectable
public class SleepTimerFragment extends BaseFragment {

    @ItchInject
    SleepTimerController sleepTimerController;

    @ItchInject
    AnalyticsController analyticsController;

    @BindView(R.id.tv_sleep_timer_desc)
    TextView tvSleepTimerDesc;

    @BindView(R.id.cpv_progress_label)
    CircleProgressView cpvLabel;

    @BindView(R.id.btn_sleep_timer_cancel)
    Button btnCancelTimer;

    /**
     * False means the next progress event should jump the ring straight to its value;
     * updateTimerUI(false) resets it.
     */
    private boolean timerValueSet = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sleep_timer, container, false);
        ButterKnife.bind(this, view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        configureCircleProgress();
        setupToolbar();

        // Starts in the off state until the first observable event arrives after onResume
        // subscribes.
        updateTimerUI(false);

        analyticsController.trackPage(AnalyticsController.Page.SLEEP_TIMER, null);

        return view;
    }

    private void configureCircleProgress() {
        cpvLabel.setTextMode(TextMode.TEXT);
        cpvLabel.setValueInterpolator(new LinearInterpolator());
    }

    private void setupToolbar() {
        getActivity().setTitle(getString(R.string.sleep_timer_title));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribed in onResume so the display follows the timer whenever the screen is visible;
        // subscribe comes from the superclass.
        subscribe(sleepTimerController.timeRemainingObservable(), new SCRATCHObservable.Callback<SleepTimerViewData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SleepTimerViewData data) {
                // An event with no data or no display text is treated as the timer being off.
                if (data != null && data.displayValue() != null) {
                    cpvLabel.setText(data.displayValue());
                    if (!timerValueSet) {
                        // The first value after the timer was off is set without animation, so a
                        // percentageCompleted of 0.25 places the ring at 25F at once. Later events
                        // animate over 500 ms.
                        cpvLabel.setValue((float) data.percentageCompleted() * 100F);
                        timerValueSet = true;
                    } else {
                        cpvLabel.setValueAnimated((float) data.percentageCompleted() * 100F, 500L);
                    }
                    updateTimerUI(true);
                } else {
                    updateTimerUI(false);
                }
            }
        });
    }

    @OnClick(R.id.timer_15_minutes)
    void set15MinuteTimer() {
        // 15 * 60L evaluates to the long 900. The cancel button is shown at once instead of
        // waiting for the observable.
        sleepTimerController.setTimer(15 * 60L);
        updateTimerUI(true);
    }

    @OnClick(R.id.timer_30_minutes)
    void set30MinuteTimer() {
        sleepTimerController.setTimer( 30 * 60L);
        updateTimerUI(true);
    }

    @OnClick(R.id.timer_45_minutes)
    void set45MinuteTimer() {
        sleepTimerController.setTimer( 45 * 60L);
        updateTimerUI(true);
    }

    @OnClick(R.id.timer_one_hour)
    void setOneHourTimer() {
        sleepTimerController.setTimer( 60 * 60L);
        updateTimerUI(true);
    }

    @OnClick(R.id.timer_two_hours)
    void setTwoHourTimer() {
        sleepTimerController.setTimer( 120 * 60L);
        updateTimerUI(true);
    }

    @OnClick(R.id.timer_three_hours)
    void setThreeHourTimer() {
        sleepTimerController.setTimer( 180 * 60L);
        updateTimerUI(true);
    }

    @OnClick(R.id.btn_sleep_timer_cancel)
    public void onCancelTimerClicked(View view) {
        sleepTimerController.cancelTimer();
        updateTimerUI(false);
    }

    private void updateTimerUI(boolean timerSet) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other views do
        // not shift when it toggles.
        btnCancelTimer.setVisibility(timerSet ? View.VISIBLE : View.INVISIBLE);
        if (!timerSet) {
            // Clearing the flag makes the next running-timer event place the ring directly instead
            // of animating it up from zero.
            timerValueSet = false;
            cpvLabel.setText(getString(R.string.sleep_timer_off).toUpperCase());
            cpvLabel.setValueAnimated(0F);
        }
    }
}
