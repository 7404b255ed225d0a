/*
 * Stops the player after a chosen number of seconds and publishes the countdown. setTimer records
 * a start date and an end date, then a timer re-arms itself every 300 ms and publishes the whole
 * seconds left on each tick. When that count reaches zero, the end date is cleared and the player
 * is stopped. cancelTimer, and a signed-out event from the authentication service, clear both
 * dates and publish 0. isActivated and percentageCompleted read the same dates, so they reflect
 * the latest set, cancel or expiry.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.SleepTimerService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.SCRATCHDateUtils;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimerCallback;

import java.util.Date;

@ItchComponent(SleepTimerService.class)
public class SleepTimerServiceImpl implements SleepTimerService
{
    private SCRATCHTimer notificationTimer;
    private Date timerExpiredDate;
    private Date timerStartDate;
    /**
     * Carries the seconds left; 0 is published both on cancel and at expiry.
     */
    private SCRATCHObservableImpl<Long> secondsReminingObservable = new SCRATCHObservableImpl<>(true);

    private final PlayerService playerService;
    private final SCRATCHTimer.Factory timerFactory;
    private final AnalyticsController analyticsController;

    @ItchInject
    public SleepTimerServiceImpl(PlayerService playerService, SCRATCHTimer.Factory timerFactory, AuthenticationService authenticationService,
                                 AnalyticsController analyticsController)
    {
        this.playerService = playerService;
        this.timerFactory = timerFactory;
        this.analyticsController = analyticsController;

        authenticationService.loggedStateObservable().subscribe(new SCRATCHObservable.Callback<Boolean>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean isLogged) {
                // Only a false value cancels; a true event leaves any running timer untouched.
                if (!isLogged) {
                    // Cancel sleep timer on sign out
                    cancelTimer();
                }
            }
        });
    }

    /**
     * Returns true if a stop sleep timer is set and bigger than the current time
     *
     * @return true if timer is set to stop player
     */
    @Override
    public boolean isActivated()
    {
        // Compares against the current clock, so this turns false once the end time passes even if
        // the last tick has not fired yet.
        return timerExpiredDate != null && timerExpiredDate.after(new Date());
    }

    /**
     * Sets a timer that will trigger a stop of the player
     *
     * @param seconds number of seconds until the timer expires
     */
    @Override
    public void setTimer(long seconds)
    {
        // Stopping first keeps a single tick chain when a new timer replaces a running one.
        stopNotificationTimer();

        timerStartDate = new Date();
        timerExpiredDate = SCRATCHDateUtils.addSeconds(timerStartDate, seconds);

        // Publishes the full requested value at once, before the first 300 ms tick.
        secondsReminingObservable.notifyEvent(seconds);

        startNotificationTimer();

        analyticsController.trackSleepTimer(seconds);
    }

    /**
     * Cancels the sleep timer
     */
    @Override
    public void cancelTimer()
    {
        stopNotificationTimer();
        timerExpiredDate = null;
        timerStartDate = null;
        secondsReminingObservable.notifyEvent(0l);
    }

    @Override
    public SCRATCHObservable<Long> secondsRemainingObservable()
    {
        return secondsReminingObservable;
    }

    @Override
    public double percentageCompleted()
    {
        // Stays 0 when no timer is set, which also covers the case after expiry, because
        // timerExpired nulls timerExpiredDate.
        double percentage = 0f;

        if (timerExpiredDate != null && timerStartDate != null)
        {
            long totalSeconds = timerExpiredDate.getTime() - timerStartDate.getTime();
            long secondsElapsed = new Date().getTime() - timerStartDate.getTime();

            // Both spans are in milliseconds despite their names, so the units cancel out.
            // Example: a 600-second timer checked 150 seconds in gives 150000 / 600000 = 0.25.
            percentage = (double) secondsElapsed / (double) totalSeconds;
        }

        return percentage;
    }

    /**
     * Starts the timer that notify the number of remaining seconds before the timer expiration
     */
    private synchronized void startNotificationTimer()
    {
        if (notificationTimer != null)
        {
            notificationTimer.cancel();
        }

        notificationTimer = timerFactory.createNew();
        // Each tick schedules the next one instead of using a repeating timer, so the ticking
        // stops by itself once the remaining count hits zero.
        notificationTimer.schedule(new SCRATCHTimerCallback()
        {
            @Override
            public void onTimeCompletion()
            {
                long secondRemaining = secondsRemaining();
                secondsReminingObservable.notifyEvent(secondRemaining);

                if (secondRemaining > 0)
                {
                    startNotificationTimer();
                }
                else
                {
                    // Reached at the first tick where less than 1000 ms remain. The player
                    // therefore stops up to about a second before the nominal end.
                    timerExpired();
                }
            }
        }, 300);
    }

    /**
     * Triggered when the sleep timer expired
     */
    private void timerExpired()
    {
        // The timer is dropped without a cancel call because it has already fired. timerStartDate
        // is left set.
        notificationTimer = null;
        timerExpiredDate = null;

        playerService.stop();
    }

    /**
     * Returns the number of remaining seconds before the timer expiration
     *
     * @return number of remaining seconds
     */
    private long secondsRemaining()
    {
        long remaining = 0l;

        if (timerExpiredDate != null)
        {
            long milliseconds = SCRATCHDateUtils.compareDateMs(timerExpiredDate, new Date());

            // Only a non-negative difference counts; anything else leaves remaining at 0.
            if (milliseconds >= 0)
            {
                // milliseconds / 1000L is integer division, so the value is already truncated
                // before Math.round. For example, 1700 ms gives 1 and 900 ms gives 0.
                remaining = Math.round(milliseconds / 1000L);
            }
        }

        return remaining;
    }

    /**
     * Stops the timer
     */
    private synchronized void stopNotificationTimer()
    {
        // Does nothing when no tick is pending.
        if (notificationTimer != null)
        {
            notificationTimer.cancel();
            notificationTimer = null;
        }
    }
}
