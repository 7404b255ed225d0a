/*
 * Covers the settings screen opened from Home's drawer, the profile of a newly created e-mail
 * account, and password changes. Stored settings are checked through SettingsController, and
 * account state through AccountController and AuthenticationService. profileOfANewAccount walks
 * the path of a user who skipped login: sign up, then come back to the profile; the profile and
 * password tests start from it. logIn proves a password by logging in directly through the app's
 * login class, with no screens involved, so a password change is confirmed on the account side.
 * The fixed idleFor pauses after opening screens let their asynchronous loading finish before
 * fields are read.
 */
package ca.zenvazo.iheartradio.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import ca.zenvazo.iheartradio.AppTest;
import ca.zenvazo.iheartradio.Gigya;
import ca.zenvazo.iheartradio.LocalizedString;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.SettingsController;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.home.LandingActivity;
import ca.zenvazo.iheartradio.controller.ScanMode;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.settings.profile.SettingsActivity;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, user profile, change password.
 */
public class SettingsJobsTest extends AppTest {

    /**
     * Settings, opened from Home's drawer.
     */
    private SettingsActivity settings() throws Exception {
        HomeActivity home = home("Rock");
        click(home, R.id.nav_settings);
        SettingsActivity settings = (SettingsActivity) next(home);
        // The pause lets the screen finish loading before tests read its views.
        idleFor(800);
        return settings;
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * My profile of a new e-mail account, made as a listener who skipped login makes it: Settings,
     * Log in, Landing, Create an account, then Settings again from Home.
     */
    private SettingsActivity profileOfANewAccount(String email) throws Exception {
        SettingsActivity settings = settings();
        // Before sign-up the profile button reads as login, and it leads to the landing screen
        // where the account is created; afterwards the app reaches Home.
        assertEquals(settings.getString(R.string.login), text(settings, R.id.btn_my_profile));
        click(settings, R.id.btn_my_profile);
        HomeActivity home = (HomeActivity) next(createAccount(next(settings), email, "secret1", "Martin"));
        idleFor(300);
        click(home, R.id.nav_settings);
        SettingsActivity again = (SettingsActivity) next(home);
        idleFor(800);
        // Once logged in, the same button reads as My profile and opens the profile form within
        // this activity.
        assertEquals(again.getString(R.string.settings_account_my_profile), text(again, R.id.btn_my_profile));
        click(again, R.id.btn_my_profile);
        idleFor(800);
        return again;
    }

    private void logIn(String email, String password) throws Exception {
        // done records the outcome, true on success and false when an error dialog is requested.
        // The test waits for the first outcome and fails, naming the address, if it was an error.
        List<Boolean> done = new ArrayList<>();
        new Gigya().login(app, new Gigya.LoginListener() {
            public void loginSuccessful() {
                done.add(true);
            }

            public void displayErrorDialog(String title, String body) {
                done.add(false);
            }

            public void showLoading(String message) {
            }

            public void hideLoading() {
            }

            public void showProgressIndicator() {
            }

            public void hideProgressIndicator() {
            }
        }, email, password, core(SCRATCHKeyValueStorage.class));
        await(() -> !done.isEmpty());
        assertTrue("logged in as " + email, done.get(0));
    }

    @Test
    public void settingsSwitchWifiOnlyAndScanModeAndOpenLinks() throws Exception {
        SettingsActivity settings = settings();
        assertEquals("Version 1.1.8 (1)", ((TextView) settings.findViewById(R.id.tv_version_number)).getText().toString());
        SettingsController controller = core(SettingsController.class);
        Switch wifiOnly = (Switch) settings.findViewById(R.id.switch_wifi_only);
        // Wi-Fi only starts off, and one click turns cellular streaming off in the controller.
        assertFalse(wifiOnly.isChecked());
        click(settings, R.id.switch_wifi_only);
        assertFalse(controller.isCellularStreamingEnabled());
        // One click on the scan mode row selects favourites-only scanning and updates its label to
        // match.
        click(settings, R.id.settings_scan_mode_container);
        assertEquals(ScanMode.SCAN_FAVORITES_STATIONS, controller.scanMode());
        assertEquals(settings.getString(R.string.settings_scanning_mode_favorites_only), ((TextView) settings.findViewById(R.id.settings_scan_mode)).getText().toString());
        // Terms opens the terms URL from resources; for a logged-out user the profile button opens
        // Landing.
        click(settings, R.id.btn_terms);
        assertEquals(settings.getString(R.string.url_terms_of_use), shadowOf(settings).getNextStartedActivity().getDataString());
        click(settings, R.id.btn_my_profile);
        assertEquals(LandingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wifiOnlyRefusesToStreamOnACellularNetwork() throws Exception {
        // Cellular streaming is disabled and the active network is faked as a connected mobile
        // one. The connectivity broadcast then tells the app about the change.
        core(SettingsController.class).enableCellularStreaming(false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        HomeActivity home = home("Rock");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(100);
        stationItem(home.findViewById(R.id.stations_root), "Rock 101 Montréal").performClick();
        // The refusal shows as a toast with the localized message, and playback never starts.
        String refused = core(LocalizedStringSource.class).get(LocalizedString.STREAM_CELLULAR_CONNECTION_DISABLED);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(core(PlayerService.class).getState() != PlayerState.PLAYING);
    }

    @Test
    public void profileLoadsSavesUploadsAPictureAndLogsOut() throws Exception {
        SettingsActivity settings = profileOfANewAccount("profile@example.com");
        // The profile form fills in asynchronously, so the first name is awaited before other
        // fields are read.
        await(() -> text(settings, R.id.profile_first_name).equals("Alex"));
        assertEquals("profile@example.com", text(settings, R.id.profile_email));

        type(settings, R.id.profile_first_name, "Sasha");
        // The picker is set to 14 March 1987 and confirmed. After saving and reopening, the field
        // reads 14/3/1987: day/month/year without padding, with March shown as 3 though
        // Calendar.MARCH is 2.
        click(settings, R.id.profile_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1987, Calendar.MARCH, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        click(settings, R.id.profile_submit);
        idleFor(200);
        assertEquals(settings.getString(R.string.profile_update_confirmation), message());
        // The saved first name must reach the authentication service's copy of the profile.
        assertEquals("Sasha", core(AuthenticationService.class).userProfile().firstName());
        settings.onBackPressed();
        idleFor(800);
        click(settings, R.id.btn_my_profile);
        idleFor(800);
        assertEquals("14/3/1987", text(settings, R.id.profile_birthday));

        // Choosing a picture needs mounted storage and both storage permissions, so the test
        // provides them first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(settings, R.id.profile_picture_frame);
        Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The picked picture: a resource of the app, as Robolectric's ImageView can't show a file.
        Uri picture = Uri.parse("android.resource://ca.zenvazo.iheartradio/" + R.drawable.placeholder);
        shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload counts as done once the profile has a photo URL.
        await(() -> core(AuthenticationService.class).userProfile().photoUrl() != null);

        // Logout clears the login and opens Landing.
        click(settings, R.id.profile_logout);
        assertFalse(core(AccountController.class).isLoggedIn());
        assertEquals(LandingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        SettingsActivity settings = profileOfANewAccount("password@example.com");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.profile_change_password).getVisibility());
        click(settings, R.id.profile_change_password);
        idleFor(800);

        type(settings, R.id.change_password_old, "secret1");
        type(settings, R.id.change_password_new, "better-secret");
        type(settings, R.id.change_password_confirm, "other");
        click(settings, R.id.change_password_submit);
        // A confirmation that differs from the new password is flagged on the confirm field, with
        // no wait.
        assertEquals(settings.getString(R.string.password_confirm_error), ((android.support.design.widget.TextInputLayout) settings.findViewById(R.id.change_password_confirm_container)).getError().toString());

        // The new-password field still holds better-secret, so only the wrong old password is
        // refused here, in a dialog.
        type(settings, R.id.change_password_old, "wrong-secret");
        type(settings, R.id.change_password_confirm, "better-secret");
        click(settings, R.id.change_password_submit);
        idleFor(200);
        assertEquals(settings.getString(R.string.reset_password_error), message());

        // With the right old password the change succeeds and the user stays logged in; a direct
        // login with the new password then proves it.
        type(settings, R.id.change_password_old, "secret1");
        click(settings, R.id.change_password_submit);
        idleFor(300);
        assertEquals(settings.getString(R.string.password_change_message), message());
        assertTrue(core(AccountController.class).isLoggedIn());
        logIn("password@example.com", "better-secret");
    }

    @Test
    public void aPasswordChangedAsTheScreenTurnsStillTakesEffect() throws Exception {
        SettingsActivity settings = profileOfANewAccount("turned@example.com");
        click(settings, R.id.profile_change_password);
        idleFor(800);
        type(settings, R.id.change_password_old, "secret1");
        type(settings, R.id.change_password_new, "better-secret");
        type(settings, R.id.change_password_confirm, "better-secret");
        // Submits, then recreates the activity as a rotation would, before the request is handled.
        // The change must still apply, as the login with the new password checks.
        settings.findViewById(R.id.change_password_submit).performClick();
        settings.recreate();
        idleFor(300);
        logIn("turned@example.com", "better-secret");
    }
}
