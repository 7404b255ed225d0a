/*
 * Turns on the analytics SDK's debug logging. It then checks that the welcome screen, the My
 * Stations tab, the improve-recommendations button and a station tap each produce a queued hit.
 * The helpers read Robolectric's captured log for the SDK's tag, keep only lines that report a
 * queued request, and count those that contain every given fragment.
 */
package ca.zenvazo.iheartradio.jobs;

import ca.zenvazo.iheartradio.AppTest;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.splash.SplashActivity;

import com.adobe.mobile.Config;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Analytics: the analytics SDK queues the app's page views, actions and player events; its
 * debug log shows each hit it queues.
 */
public class AnalyticsJobsTest extends AppTest {

    private static boolean queued(String... parts) {
        return count(parts) > 0;
    }

    /**
     * A hit counts only if it contains every part. With no parts, every queued hit counts, because
     * all stays true. For example, the part pageName=welcome matches any queued line that carries
     * that text.
     */
    private static int count(String... parts) {
        int count = 0;
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADBMobile")) {
            if (item.msg.contains("Analytics - Request Queued")) {
                hits.add(item.msg);
            }
        }
        for (String hit : hits) {
            boolean all = true;
            for (String part : parts) {
                all &= hit.contains(part);
            }
            if (all) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void pageViewsActionsAndPlayerEventsReachTheAnalyticsSdk() throws Exception {
        // Without debug logging the SDK writes no queue lines, so every lookup here would stay
        // false.
        Config.setDebugLogging(true);
        next(start(SplashActivity.class));
        await(() -> queued("pageName=welcome"));

        HomeActivity home = home("Rock");
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(1);
        await(() -> queued("pageName=my%20stations"));
        // Idling after the first hit gives a second page view for the same tab time to be queued,
        // so the count of exactly 1 shows that no duplicate was sent.
        idleFor(200);
        assertEquals(1, count("pageName=my%20stations"));
        click(home, R.id.btn_improve_recommendations);
        await(() -> queued("action=improve_recommendations"));
        stationItem(home.findViewById(R.id.stations_root), "Halifax Coast").performClick();
        await(() -> queued("action=stream_interaction", "radio_station_name=halifax%20coast"));
    }
}
