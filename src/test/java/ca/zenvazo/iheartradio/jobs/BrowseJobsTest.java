/*
 * Exercises the screens reached from Home: drawer navigation, Live radio's featured, city and
 * style lists, moods, search, station detail with its language warning, a detail opened from the
 * player, and listening history. The tall-screen qualifier lets lists lay out every row, so text
 * lookups see all items. allTexts walks the visible view tree to read tab labels, and page selects
 * a ViewPager page and returns the child laid out at the pager's scroll offset. Activities started
 * for a result are only recorded, so the tests build them from the recorded intent before
 * inspecting them.
 */
package ca.zenvazo.iheartradio.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.zenvazo.iheartradio.AppTest;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.live.LiveCategoryStationsActivity;
import ca.zenvazo.iheartradio.moods.MoodStationsActivity;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.search.SearchStationsActivity;
import ca.zenvazo.iheartradio.service.CuePointHandlerService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.settings.profile.SettingsActivity;
import ca.zenvazo.iheartradio.sleeptimer.SleepTimerActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live radio, moods, search, station detail, listening history, drawer.
 * The screen is tall, so that lists show all their items.
 */
@Config(qualifiers = "h2000dp")
public class BrowseJobsTest extends AppTest {

    /**
     * Depth-first, a parent before its children. A view that is not VISIBLE is skipped together
     * with its whole subtree, and empty TextViews are left out, so a hidden tab strip yields an
     * empty list.
     */
    private static List<String> allTexts(View root) {
        List<String> found = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                found.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(allTexts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return found;
    }

    private static void open(HomeActivity home, int drawerItem) throws Exception {
        click(home, drawerItem);
        // Idles long enough for the screen picked in the drawer to appear before the caller
        // inspects it.
        idleFor(1200);
    }

    /**
     * With no smooth scroll, the selected page's left edge equals the pager's scrollX, which picks
     * it out among the cached neighbour pages. For example, on a pager W pixels wide with no page
     * margin, position 2 is the child whose left is 2W.
     */
    private static View page(HomeActivity home, int position) throws Exception {
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        pager.setCurrentItem(position, false);
        idleFor(300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void drawerLeadsToEveryScreen() throws Exception {
        HomeActivity home = home("Rock");
        open(home, R.id.nav_live_radio);
        assertEquals(Arrays.asList("All", "Cities", "Styles"), allTexts(home.findViewById(R.id.home_tabs)));
        open(home, R.id.nav_perfect_for);
        // Perfect for has no tabs, so the strip is GONE rather than empty.
        assertEquals(View.GONE, home.findViewById(R.id.home_tabs).getVisibility());
        assertTrue(texts(home.findViewById(R.id.fragment), R.id.tv_mood_name).contains("Workout"));
        open(home, R.id.nav_listening_history);
        assertEquals(1, views(home.findViewById(R.id.fragment), R.id.rv_listening_history).size());
        open(home, R.id.nav_home);
        assertEquals(Arrays.asList("For you", "My stations", "Local radio"), allTexts(home.findViewById(R.id.home_tabs)));

        // Sleep timer and settings are separate activities, so only the class of the started
        // intent is checked.
        open(home, R.id.nav_sleep_timer);
        assertEquals(SleepTimerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        open(home, R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveRadioShowsFeaturedAndAllStationsCitiesAndStyles() throws Exception {
        HomeActivity home = home("Rock");
        open(home, R.id.nav_live_radio);
        List<String> all = texts(page(home, 0), R.id.tv_station);
        // Only the first four rows have a fixed order; the other stations are checked as a set.
        assertEquals(Arrays.asList("Rock 101 Montréal", "Throwback 80s", "Toronto Hits 99", "Vancouver Rock"), all.subList(0, 4));
        assertTrue(all.toString(), all.containsAll(Arrays.asList("Calgary Country", "Chill Lounge", "Ottawa Country")));

        View cities = page(home, 1);
        assertEquals(Arrays.asList("Alberta", "British Columbia", "Manitoba", "Nova Scotia", "Ontario", "Quebec"), texts(cities, R.id.tv_province_name));
        for (View city : views(cities, R.id.tv_city_name)) {
            if (((TextView) city).getText().toString().equals("Montreal")) {
                city.performClick();
            }
        }
        // Clicking the Montreal city row loads that city's stations into the Cities page itself.
        idleFor(800);
        assertEquals(Arrays.asList("Rock 101 Montréal", "Énergie Montréal"), texts(cities, R.id.tv_station));

        View styles = page(home, 2);
        assertEquals(Arrays.asList("Rock", "Pop", "News & Talk", "Country", "Hip Hop", "French Music"), texts(styles, R.id.tv_category_label));
        // Clicks the row holding the first style label, which is Rock by the order asserted just
        // above.
        listItem(views(styles, R.id.tv_category_label).get(0)).performClick();
        // The category screen is only recorded as started, so it is built from that intent to read
        // its list.
        Activity rock = buildFrom(shadowOf(home).getNextStartedActivityForResult().intent);
        assertSame(LiveCategoryStationsActivity.class, rock.getClass());
        idleFor(300);
        assertEquals(Arrays.asList("Halifax Coast", "Rock 101 Montréal", "Vancouver Rock"), texts(rock.getWindow().getDecorView(), R.id.tv_station));
        assertNoInfoButton(rock, "Halifax Coast");
    }

    @Test
    public void aMoodListsItsStations() throws Exception {
        HomeActivity home = home("Rock");
        open(home, R.id.nav_perfect_for);
        for (View mood : views(home.findViewById(R.id.fragment), R.id.tv_mood_name)) {
            if (((TextView) mood).getText().toString().equals("Relax")) {
                listItem(mood).performClick();
            }
        }
        Activity relax = buildFrom(shadowOf(home).getNextStartedActivityForResult().intent);
        assertSame(MoodStationsActivity.class, relax.getClass());
        idleFor(300);
        assertEquals(Arrays.asList("Calgary Country", "Chansons françaises", "Chill Lounge", "Halifax Coast", "Rythme Québec"),
                texts(relax.getWindow().getDecorView(), R.id.tv_station));
        assertNoInfoButton(relax, "Calgary Country");
    }

    /**
     * Station detail opens in Home only, so a row elsewhere offers no info button.
     */
    private static void assertNoInfoButton(Activity screen, String station) {
        assertEquals(View.GONE, stationItem(screen.getWindow().getDecorView(), station).findViewById(R.id.info_button).getVisibility());
    }

    @Test
    public void searchFindsOnlyMatchingStations() throws Exception {
        HomeActivity home = home("Rock");
        click(home, R.id.action_search);
        Activity search = buildFrom(shadowOf(home).getNextStartedActivityForResult().intent);
        assertSame(SearchStationsActivity.class, search.getClass());
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("toronto", false);
        // Search results arrive asynchronously, so the test waits for the two matches before
        // checking their order.
        await(() -> texts(search.findViewById(R.id.fl_fragment_container), R.id.tv_station).size() == 2);
        assertEquals(Arrays.asList("Toronto Hits 99", "Toronto News Talk"), texts(search.findViewById(R.id.fl_fragment_container), R.id.tv_station));
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("jazz", false);
        // An empty result cannot be awaited, so a fixed idle gives the new query time to clear the
        // list.
        idleFor(1000);
        assertEquals(Collections.emptyList(), texts(search.findViewById(R.id.fl_fragment_container), R.id.tv_station));
    }

    @Test
    public void stationDetailWarnsOfItsLanguageAndOpensLocalNews() throws Exception {
        HomeActivity home = home("Pop");
        // Opening this station's info button first shows the language warning dialog; accepting it
        // lets the detail open.
        stationItem(home.findViewById(R.id.stations_root), "Énergie Montréal").findViewById(R.id.info_button).performClick();
        idleFor(500);
        MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.local_content_language_warning), warning.getContentView().getText().toString());
        warning.getActionButton(DialogAction.POSITIVE).performClick();

        View detail = home.findViewById(R.id.fragment);
        // The first tab's list loads asynchronously; tapping its first row starts a VIEW intent
        // for the news page.
        await(() -> texts(detail, R.id.title).contains("Les nouveautés de la semaine"));
        listItem(views(detail, R.id.title).get(0)).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1:8089/pages/news-CZEN-0?mode=appview", page.getDataString());

        ViewPager tabs = (ViewPager) detail.findViewById(R.id.station_detail_pager);
        // Tabs 2 and 3 each load their own content, checked by a text known to appear on each.
        tabs.setCurrentItem(2, false);
        await(() -> texts(detail, R.id.title).contains("Spectacle au centre-ville"));
        tabs.setCurrentItem(3, false);
        await(() -> texts(detail, R.id.tv_station_description).contains("Énergie Montréal plays the best of its music all day."));

        // Opening the same detail again checks that the acceptance is remembered: the latest
        // dialog is still the first warning, so no new one was shown.
        home.onBackPressed();
        idleFor(500);
        stationItem(home.findViewById(R.id.stations_root), "Énergie Montréal").findViewById(R.id.info_button).performClick();
        idleFor(500);
        assertSame("the warning is not asked again", warning, ShadowDialog.getLatestDialog());
    }

    /**
     * A detail counts as live when it shows the live icon once and no play button.
     */
    private static boolean live(View detail) {
        return views(detail, R.id.live_icon).size() == 1 && views(detail, R.id.play_button).isEmpty();
    }

    @Test
    public void stationDetailFromThePlayerFollowsPlayAndStop() throws Exception {
        HomeActivity home = home("Pop");
        View forYou = home.findViewById(R.id.stations_root);
        View player = home.findViewById(R.id.bottom_sheet);
        PlayerService playerService = core(PlayerService.class);
        stationItem(forYou, "Throwback 80s").performClick();
        await(() -> playerService.getState() == PlayerState.PLAYING);
        stationItem(forYou, "Toronto Hits 99").performClick();
        // Both the name and PLAYING are awaited, because the previous station is already PLAYING
        // and a state check alone would pass too early.
        await(() -> playerService.getLoadedStation().name().equals("Toronto Hits 99") && playerService.getState() == PlayerState.PLAYING);
        // Expanding the minimized player exposes its info button, which opens the detail for the
        // loaded station.
        click(home, R.id.layout_player_controls_minimized);
        player.findViewById(R.id.info_button).performClick();
        idleFor(500);

        View detail = home.findViewById(R.id.fragment);
        assertEquals(1, views(detail, R.id.station_detail_pager).size());
        assertTrue(live(detail));
        // Stop from the player must reach the open detail, which then shows a play button;
        // pressing it restarts playback and the live state returns.
        player.findViewById(R.id.ib_play_stop_minimized).performClick();
        await(() -> !live(detail));
        detail.findViewById(R.id.play_button).performClick();
        await(() -> live(detail));
    }

    @Test
    public void listeningHistoryShowsPlayedStationsAndTheirSongs() throws Exception {
        HomeActivity home = home("Rock");
        stationItem(home.findViewById(R.id.stations_root), "Rock 101 Montréal").performClick();
        CuePointHandlerService cuePoints = core(CuePointHandlerService.class);
        // History stores the song from the cue point data, so the test waits until a song is known
        // and then expects exactly that title.
        await(() -> cuePoints.playingData() != null);
        open(home, R.id.nav_listening_history);
        View history = home.findViewById(R.id.fragment);
        assertEquals(Collections.singletonList("Rock 101 Montréal"), texts(history, R.id.tv_station_name));
        assertEquals(Collections.singletonList(cuePoints.playingData().songTitle()), texts(history, R.id.tv_music_title));
    }
}
