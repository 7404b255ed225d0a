/*
 * Exercises the app's start-up flow under Robolectric: which screen the splash leads to for each
 * account state, which dialog each kill-switch key brings up, how station data loads and is found
 * again by a fresh service, how a failed load is retried, and how skipping login and picking a
 * category lead home with matching stations. Each test drives activities through the inherited
 * start and next helpers, reads app objects through core, and waits with idleFor or await. State
 * such as the login-skipped flag and the preferred categories is set between steps, so the order
 * of steps within a test matters. The beforeStart hook points the API base URL at a closed port
 * for the failed-load test only.
 */
package ca.zenvazo.iheartradio.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import ca.zenvazo.iheartradio.AppTest;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.categories.SelectCategoriesActivity;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.home.LandingActivity;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.impl.ApplicationDataServiceImpl_ItchProvider;
import ca.zenvazo.iheartradio.splash.SplashActivity;

import ca.zenvazo.iheartradio.CoreScope;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * App start, kill switch, data load, landing, preferred categories.
 */
public class StartJobsTest extends AppTest {
    /**
     * Opened on a free port and closed at once in beforeStart, so its port refuses connections;
     * the failed-load test later restarts a server on that same port.
     */
    private BackendServer downServer;

    @Test
    public void splashRoutesByAccountState() {
        // With no account state set, the splash leads to landing; each later step adds one piece
        // of state, so the expected screen moves on to categories and then to home.
        assertSame(LandingActivity.class, next(start(SplashActivity.class)).getClass());
        core(AccountController.class).setLoginSkipped(true);
        assertSame(SelectCategoriesActivity.class, next(start(SplashActivity.class)).getClass());
        CategoryController categories = core(CategoryController.class);
        // A single preferred category, the first one listed, is enough for the splash to route to
        // HomeActivity.
        categories.setPreferredCategories(categories.categories().subList(0, 1));
        assertSame(HomeActivity.class, next(start(SplashActivity.class)).getClass());
    }

    @Test
    public void killSwitchAnswersShowNothingAnAlertOrTheKillDialog() throws Exception {
        // The plain key expects no new dialog, the beta key an alert with a Later button, and the
        // retired key a dialog offering only Update.
        assertNull(killSwitchDialog("radio-android"));
        AlertDialog alert = killSwitchDialog("radio-android-beta");
        assertEquals("A new version of the app is available.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Later", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        AlertDialog kill = killSwitchDialog("radio-android-retired");
        assertEquals("Update", kill.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(kill.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    private AlertDialog killSwitchDialog(String key) throws Exception {
        setting("PROD.killswitchApiKey", key);
        // The latest dialog from before this start is kept, so that one left by an earlier step is
        // not taken for the kill-switch answer; if the latest is unchanged, none appeared.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        core(AccountController.class).setLoginSkipped(true);
        assertSame(SelectCategoriesActivity.class, next(start(SplashActivity.class)).getClass());
        idleFor(1500);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest == before ? null : latest;
    }

    @Test
    public void dataLoadsOnForegroundAndIsKeptOnDisk() throws Exception {
        start(SplashActivity.class);
        final ApplicationDataService data = core(ApplicationDataService.class);
        await(data::isApplicationReady);
        assertEquals(15, data.getStations().size());
        // A fresh provider on the current scope gives a new service instance, which is expected to
        // be ready with the same 15 stations without a new load.
        ApplicationDataServiceImpl_ItchProvider provider = new ApplicationDataServiceImpl_ItchProvider();
        provider.setScope(CoreScope.get());
        idleFor(300);
        ApplicationDataService restarted = provider.get();
        assertEquals(15, restarted.getStations().size());
        assertTrue(restarted.isApplicationReady());
    }

    @Override
    protected void beforeStart() throws Exception {
        // Only the failed-load test needs the unreachable base URL; every other test keeps the
        // configured one.
        if (name.getMethodName().equals("aFailedLoadShowsNotReadyAndRetries")) {
            // Port 0 takes any free port; stopping at once leaves that port with no listener, so
            // requests to this base URL fail.
            downServer = BackendServer.start(0);
            downServer.stop();
            setting("PROD.iHeartBaseUrl", "http://127.0.0.1:" + downServer.port() + "/ihr");
        }
    }

    @Test
    public void aFailedLoadShowsNotReadyAndRetries() throws Exception {
        core(AccountController.class).setLoginSkipped(true);
        Activity home = start(HomeActivity.class);
        idleFor(1000);
        // The not-ready dialog is a support-library AlertDialog, so it is read through
        // ShadowDialog rather than ShadowAlertDialog.
        android.support.v7.app.AlertDialog notReady = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.error_app_not_ready), ((TextView) notReady.findViewById(android.R.id.message)).getText().toString());
        // Restarting on the same port makes the base URL set in beforeStart reachable, so the
        // retry can succeed.
        downServer = BackendServer.start(downServer.port());
        try {
            notReady.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> core(ApplicationDataService.class).isApplicationReady());
        } finally {
            // Runs even when the wait fails, so the port is freed for later tests.
            downServer.stop();
        }
    }

    @Test
    public void landingSkipGoesToCategories() {
        Activity landing = next(start(SplashActivity.class));
        landing.findViewById(R.id.btn_skip_login).performClick();
        assertSame(SelectCategoriesActivity.class, next(landing).getClass());
        assertTrue(core(AccountController.class).isLoginSkipped());
    }

    @Test
    public void chosenCategoriesFeedForYouThenHome() throws Exception {
        Activity landing = next(start(SplashActivity.class));
        click(landing, R.id.btn_skip_login);
        Activity select = next(landing);
        RecyclerView categories = select.findViewById(R.id.rv_categories);
        await(() -> categories.getAdapter().getItemCount() == 6);
        // Measuring and laying out by hand gives the RecyclerView bound view holders; without it
        // findViewHolderForAdapterPosition returns null.
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 4000);
        View done = select.findViewById(R.id.select_categories_bottom_section);
        // The done section stays hidden until at least one category is chosen.
        assertEquals(View.GONE, done.getVisibility());
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(500);
        View chosen = categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_category_label_selected);
        assertEquals(Collections.singletonList("Rock"), texts(chosen, R.id.tv_category_label_selected));
        assertEquals(1f, chosen.getAlpha(), 0f);
        assertEquals(View.VISIBLE, done.getVisibility());
        select.findViewById(R.id.btn_select_categories_done).performClick();
        assertSame(HomeActivity.class, next(select).getClass());
        List<String> names = new ArrayList<>();
        for (StationViewData station : core(StationController.class).forYouStations()) {
            names.add(station.name());
        }
        // Only Rock was chosen, so these three stations, in this order, are the expected for-you
        // list.
        assertEquals("[Halifax Coast, Rock 101 Montréal, Vancouver Rock]", names.toString());
    }
}
