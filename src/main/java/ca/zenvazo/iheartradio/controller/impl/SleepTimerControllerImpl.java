/*
 * Non-singleton controller that forwards sleep timer commands to SleepTimerService. It turns the
 * service's seconds-remaining stream into view data that holds a completion percentage and a
 * two-part time string.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.SleepTimerController;
import ca.zenvazo.iheartradio.controller.viewdata.SleepTimerViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.SleepTimerViewDataImpl;
import ca.zenvazo.iheartradio.service.SleepTimerService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.event.SCRATCHFunction;
import com.dralanor.scratch.core.event.SCRATCHObservable;

@ItchComponent(value = SleepTimerController.class,
               singleton = false)
public class SleepTimerControllerImpl implements SleepTimerController {

    private final SleepTimerService sleepTimerService;

    @ItchInject
    public SleepTimerControllerImpl(SleepTimerService sleepTimerService) {
        this.sleepTimerService = sleepTimerService;
    }

    @Override
    public boolean isActivated() {
        return sleepTimerService.isActivated();
    }

    @Override
    public void setTimer(long duration) {
        sleepTimerService.setTimer(duration);
    }

    @Override
    public void cancelTimer() {
        sleepTimerService.cancelTimer();
    }

    @Override
    public SCRATCHObservable<SleepTimerViewData> timeRemainingObservable() {
        return sleepTimerService.secondsRemainingObservable().map(new SCRATCHFunction<Long, SleepTimerViewData>() {
            @Override
            public SleepTimerViewData apply(Long data) {
                SleepTimerViewDataImpl result;

                // Zero or negative seconds map to null, so views can treat it as no running timer;
                // a null Long would fail on unboxing.
                if (data <= 0) {
                    result = null;
                } else {
                    String dateString;
                    // From one hour up, show hours:minutes (minutes rounded up); below that, minutes:seconds
                    if (data >= 3600) {
                        // Rounds up to whole minutes before splitting: 3661 seconds becomes
                        // 3661/60f = 61.02, then ceil gives 62, which shows as "01:02".
                        long minutes = (long)Math.ceil(data / 60f);
                        dateString = String.format ("%02d:%02d", minutes / 60, minutes % 60);
                    } else {
                        // Truncates to whole minutes: 125 seconds gives (long)2.08 = 2 and 125 %
                        // 60 = 5, so it shows as "02:05".
                        dateString = String.format ("%02d:%02d", (long)(data / 60f), data % 60);
                    }

                    // The percentage is read from the service when the value is mapped, not taken
                    // from the event.
                    result = new SleepTimerViewDataImpl(sleepTimerService.percentageCompleted(), dateString);
                }

                return result;
            }
        });
    }
}
