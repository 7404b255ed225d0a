/*
 * Schedules a callback on a new one-shot timer, with a delay that grows on each call. The delays
 * follow a fixed ladder from 5 seconds up to 5 minutes and then stay at the last step. cancel
 * stops the pending timer and can also send the ladder back to its first step.
 */
package ca.zenvazo.iheartradio.service.impl;

import com.dralanor.scratch.core.SCRATCHDateUtils;
import com.dralanor.scratch.core.logging.SCRATCHLogger;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimerCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RetryWithBackoffStrategy {
    private static final String LOG_TAG = "RetryWithBackoffStrategy";

    private SCRATCHTimer retryRefreshTimer;
    private final List<Long> TIME_TO_RETRY_DELAY = Arrays.asList(
            SCRATCHDateUtils.seconds(5),
            SCRATCHDateUtils.seconds(10),
            SCRATCHDateUtils.seconds(15),
            SCRATCHDateUtils.seconds(30),
            SCRATCHDateUtils.minutes(1),
            SCRATCHDateUtils.minutes(3),
            SCRATCHDateUtils.minutes(5)
    );

    private int currentRetryCount = 0;
    private final SCRATCHTimer.Factory timerFactory;

    public RetryWithBackoffStrategy(SCRATCHTimer.Factory timerFactory) {
        this.timerFactory = timerFactory;
    }

    public void retry(SCRATCHTimerCallback callback) {
        // The index is clamped to the last entry, so the seventh call and every later one wait 5
        // minutes. For example, the third call (count 2) waits 15 seconds.
        long delay = TIME_TO_RETRY_DELAY.get(Math.min(currentRetryCount, TIME_TO_RETRY_DELAY.size() - 1));
        SCRATCHLogger.e(LOG_TAG, String.format(Locale.getDefault(), "Scheduling a refresh in %d seconds", delay / 1000L));
        retryRefreshTimer = timerFactory.createNew();
        retryRefreshTimer.schedule(callback, delay);
        currentRetryCount++;
    }

    public void cancel(boolean resetBackoff) {
        if (retryRefreshTimer != null) {
            retryRefreshTimer.cancel();
            retryRefreshTimer = null;
        }
        if (resetBackoff) {
            // Without a reset, the next retry continues from the step after the last one used,
            // even after cancelling.
            currentRetryCount = 0;
        }
    }
}
