/*
 * Checks the Home tabs and what they offer: For You's category stations, show-more, ad banner and
 * improve-recommendations link, the app rating card driven by a stored session count, My Stations,
 * Local Radio, and liking stations while logged out, logged in and when the server refuses. page
 * switches the pager and returns the view of the fragment the adapter gives for that position.
 * like always acts on the For You page, and favourites reads the station ids last emitted by the
 * data service. Some tests seed the key-value storage or a setting before Home opens, so the app
 * reads the seeded value at start.
 */
package ca.zenvazo.iheartradio.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.AppTest;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.categories.SelectCategoriesActivity;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.home.LandingActivity;
import ca.zenvazo.iheartradio.views.LikeButton;

import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.google.android.gms.ads.AdView;

import ca.zenvazo.iheartradio.LocalizedString;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.FavoritesService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For You, app rating card, My Stations, Local Radio, favourites.
 */
public class HomeJobsTest extends AppTest {
    /**
     * Storage key for the session counter that decides when the rating card appears; tests write
     * it before Home opens and read it back afterwards.
     */
    private static final String SESSIONS = "AppRatingService.NumberOfSessionsForAppVersion_v1.1";

    private static View page(HomeActivity home, int position) throws Exception {
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        pager.setCurrentItem(position, false);
        idleFor(200);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void forYouShowsChosenCategoriesPageByPage() throws Exception {
        HomeActivity home = home("Rock", "Pop", "French Music");
        View forYou = page(home, 0);
        // Before show more, the page lists these stations from the three chosen categories.
        // Énergie Montréal appears only after show more, which then hides itself.
        assertEquals(Arrays.asList("Chansons françaises", "Edmonton Mix", "Halifax Coast", "Rock 101 Montréal",
                "Rythme Québec", "Throwback 80s", "Toronto Hits 99", "Vancouver Rock"), texts(forYou, R.id.tv_station));
        click(home, R.id.tv_show_more);
        idleFor(200);
        assertTrue(texts(forYou, R.id.tv_station).contains("Énergie Montréal"));
        assertEquals(View.GONE, home.findViewById(R.id.tv_show_more).getVisibility());

        RecyclerView list = (RecyclerView) forYou.findViewById(R.id.rv_stations);
        AdView banner = null;
        // Keeps the last AdView among the rows currently laid out; if none is found, banner stays
        // null and the next line throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof AdView) {
                banner = (AdView) list.getChildAt(i);
            }
        }
        assertEquals("/0000/radio.en/phone", banner.getAdUnitId());
        assertEquals("an ad that failed to load is hidden", View.GONE, banner.getVisibility());

        click(home, R.id.btn_improve_recommendations);
        Intent improve = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectCategoriesActivity.class.getName(), improve.getComponent().getClassName());
        assertTrue(improve.getBooleanExtra("finishOnDone", false));
    }

    private static SCRATCHKeyValueStorage storage() {
        return core(SCRATCHKeyValueStorage.class);
    }

    @Test
    public void ratingCardAfterTheFifthSessionOpensTheStorePage() throws Exception {
        // With four sessions stored, the card stays hidden at launch and appears only after a
        // station is played.
        storage().putInt(SESSIONS, 4);
        HomeActivity home = home("Rock");
        View card = home.findViewById(R.id.cardview_rating);
        assertEquals(View.GONE, card.getVisibility());
        stationItem(page(home, 0), "Halifax Coast").performClick();
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(home.getString(R.string.app_rating_question_enjoying_app), home.getString(R.string.app_rating_question_answer_not_really),
                home.getString(R.string.app_rating_question_answer_yes)), Arrays.asList(texts(card, R.id.tv_message).get(0), texts(card, R.id.tv_negative).get(0), texts(card, R.id.tv_positive).get(0)));
        // Two positive clicks: the first answers the enjoying question, and the second starts the
        // store page.
        click(home, R.id.tv_positive);
        click(home, R.id.tv_positive);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=ca.zenvazo.iheartradio", store.getDataString());
        assertEquals(View.GONE, card.getVisibility());
        // Once the store page opens the counter reads -1, which no session count can reach, and
        // the card is gone.
        assertEquals(-1, storage().getInt(SESSIONS, 0));
    }

    @Test
    public void ratingCardNotReallyAsksForFeedbackByEmail() throws Exception {
        // With five stored sessions the card is visible right away, unlike with four.
        storage().putInt(SESSIONS, 5);
        HomeActivity home = home("Rock");
        View card = home.findViewById(R.id.cardview_rating);
        assertEquals(View.VISIBLE, card.getVisibility());
        click(home, R.id.tv_negative);
        assertEquals(home.getString(R.string.app_rating_question_feedback), texts(card, R.id.tv_message).get(0));
        // After not really, the positive button starts an email instead of the store page.
        click(home, R.id.tv_positive);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@radio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void myStationsListsFavouritesAndRecentlyPlayed() throws Exception {
        // Favourites need a logged-in user; compare likeWhileLoggedOutAsksToLogIn.
        logIn("my-stations-user");
        HomeActivity home = home("Rock");
        View forYou = page(home, 0);
        like(home, "Vancouver Rock");
        idleFor(200);
        stationItem(forYou, "Halifax Coast").performClick();
        View mine = page(home, 1);
        await(() -> texts(mine.findViewById(R.id.rv_recently_played), R.id.tv_station).contains("Halifax Coast"));
        // Only the liked station is listed as a favourite, while the played one appears under
        // recently played.
        assertEquals(Collections.singletonList("Vancouver Rock"), texts(mine.findViewById(R.id.rv_stations), R.id.tv_station));
    }

    @Test
    public void localRadioListsTheStationsNearTheDevice() throws Exception {
        // The device location set before Home opens decides which stations Local Radio lists.
        deviceAt(45.50, -73.57);
        HomeActivity home = home("Rock");
        assertEquals(Arrays.asList("Rock 101 Montréal", "Énergie Montréal"), texts(page(home, 2), R.id.tv_station));
    }

    @Test
    public void likeWhileLoggedOutAsksToLogIn() throws Exception {
        HomeActivity home = home("Rock");
        stationItem(page(home, 0), "Vancouver Rock").findViewById(R.id.ib_station_like).performClick();
        idleFor(100);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.root);
        assertEquals(home.getString(R.string.add_fovorite_message_message), texts(dialog, R.id.message).get(0));
        dialog.findViewById(R.id.ok_action).performClick();
        // OK on the log-in prompt leaves Home for the landing screen.
        assertSame(LandingActivity.class, next(home).getClass());
    }

    @Test
    public void favouritesAreKeptOnTheServerAndRolledBackWhenRefused() throws Exception {
        logIn("favourite-user");
        HomeActivity home = home("Rock");
        like(home, "Halifax Coast");
        idleFor(300);
        ApplicationDataService data = core(ApplicationDataService.class);
        // Clearing the local set and then refreshing shows that the liked id comes back from the
        // server, not from local state.
        data.updateFavorites(new HashSet<String>());
        core(FavoritesService.class).refreshFavorites();
        // Also waits for the observable to exist, since favourites would otherwise dereference
        // null.
        await(() -> data.favoriteStationsObservable() != null && favourites(data).contains("1011"));

        // Changing this setting makes the server refuse the next like, so the app shows its
        // add-error toast.
        setting("PROD.secretKey", "not-the-server-secret");
        like(home, "Vancouver Rock");
        String refused = core(LocalizedStringSource.class).get(LocalizedString.FAVORITE_ADD_ERROR);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // Rollback: the favourites still hold only the first id, and the refused station's like
        // button is unchecked.
        assertEquals(Collections.singletonList("1011"), favourites(data));
        assertFalse(((LikeButton) stationItem(page(home, 0), "Vancouver Rock").findViewById(R.id.ib_station_like)).isChecked());
    }

    private static void like(HomeActivity home, String station) throws Exception {
        stationItem(page(home, 0), station).findViewById(R.id.ib_station_like).performClick();
    }

    private static List<String> favourites(ApplicationDataService data) {
        List<String> ids = new ArrayList<>();
        // Reads only the last emitted list, so callers wait for an emission first.
        for (Station station : ((SCRATCHObservableImpl<List<Station>>) data.favoriteStationsObservable()).getLastResult()) {
            ids.add(station.id());
        }
        return ids;
    }
}
