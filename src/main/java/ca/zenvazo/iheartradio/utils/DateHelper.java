package ca.zenvazo.iheartradio.utils;

import android.text.format.DateUtils;

import ca.zenvazo.iheartradio.LocalizedString;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.scratch.core.SCRATCHDateUtils;

import java.util.Date;

public class DateHelper {

    /**
     * Resolve the localized text for the amount of time elapsed between now and a provided date.
     * Uses the provided localized string source to resolve the correct translation for the time elapsed.
     *
     * @param dateAgo           The given date to resolve the amount of time for
     * @param localizedSource   A source that has the localized strings for the app
     * @return  A localized text for the amount of time elapsed between now and a provided date. ie: 5min ago
     */
    public static String timeAgoForDate(Date dateAgo, LocalizedStringSource localizedSource) {
        Date nowDate = new Date();
        long diff = SCRATCHDateUtils.compareDateMs(nowDate, dateAgo);
        String timeAgo;

        // Each branch picks the largest unit under which the difference falls, then divides and
        // rounds to the nearest whole number. For example, 150000 ms is under an hour, so it gives
        // 150000 / 60000 = 2.5, which rounds to 3 minutes.
        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            long numberOfSeconds = Math.round(diff / 1000.0);
            timeAgo = localizedSource.get(LocalizedString.DATE_SECONDS_AGO, String.valueOf(numberOfSeconds));
        } else if (diff < DateUtils.HOUR_IN_MILLIS) {
            long numberOfMinutes = Math.round(diff / 60000.0);
            timeAgo = localizedSource.get(LocalizedString.DATE_MINUTES_AGO, String.valueOf(numberOfMinutes));
        } else if (diff < DateUtils.DAY_IN_MILLIS) {
            long numberOfHours = Math.round(diff / 3600000.0);
            timeAgo = localizedSource.get(LocalizedString.DATE_HOURS_AGO, String.valueOf(numberOfHours));
        } else {
            // Anything from one day on is shown in days, with no larger unit. For example, 36
            // hours gives 1.5, which rounds to 2 days.
            long numberOfDays = Math.round(diff / 86400000.0);
            timeAgo = localizedSource.get(LocalizedString.DATE_DAYS_AGO, String.valueOf(numberOfDays));
        }

        return timeAgo;
    }
}
