/*
 * Drives the sign-in screens end to end, starting from the splash screen: creating an account,
 * logging in with e-mail and password, resetting a password, and social login. Each test checks
 * field errors, dialog messages, which screen opens next, and the logged-in state the account
 * controller reports. The helpers build on one another: loginFlow opens a screen from the landing
 * page, registered makes an account and logs it out so a test can log back into it, and
 * dialogMessage and fieldError read what a screen showed. Each test derives its e-mail from its
 * own method name, so accounts made by different tests don't collide.
 */
package ca.zenvazo.iheartradio.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import ca.zenvazo.iheartradio.AppTest;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.categories.SelectCategoriesActivity;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.login.CompleteAccountActivity;
import ca.zenvazo.iheartradio.login.LinkAccountsActivity;
import ca.zenvazo.iheartradio.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, create an account, reset a password, social login.
 */
public class LoginJobsTest extends AppTest {

    /**
     * Goes from the splash screen to the landing screen, presses the given landing button and
     * returns the screen that press opens; the button id picks which flow the test drives.
     */
    private Activity loginFlow(int button) {
        Activity landing = next(start(SplashActivity.class));
        click(landing, button);
        return next(landing);
    }

    /**
     * Reads the message view of the most recently shown dialog, so callers idle past the action
     * that shows the dialog before calling it.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /**
     * Gives the error a TextInputLayout currently shows, or null when it shows none, so a field
     * that passed validation can be checked with assertNull.
     */
    private static String fieldError(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Creates an account through the app's create-account screen and logs out again.
     */
    private Activity createAccount(String email, String password, String lastName) throws Exception {
        // Delegates to the inherited four-argument overload, handing it a freshly started splash
        // screen.
        return createAccount(next(start(SplashActivity.class)), email, password, lastName);
    }

    /**
     * An account made through the app, logged out again; its uid.
     */
    private String registered(String email) throws Exception {
        // The assertion proves the account was really created before its uid is read. The uid is
        // taken before logout, and a later test compares against it to show that a social login
        // reached this same account.
        assertSame(SelectCategoriesActivity.class, next(createAccount(email, "secret1", "Martin")).getClass());
        String uid = core(AccountController.class).getUserId();
        core(AccountController.class).logout();
        return uid;
    }

    /**
     * The user's answer to the accounts permission the screen asked for, handed back as the system
     * does: as the result of the permission request.
     */
    private void answerPermission(Activity activity, boolean allow) throws Exception {
        // The screen asks for the permission by starting the system's request-permissions
        // activity, which Robolectric only records. So the first checks are that this request
        // exists and names GET_ACCOUNTS alone.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Collections.singletonList(Manifest.permission.GET_ACCOUNTS), Arrays.asList(permissions));
        if (allow) {
            // Granting or denying in the shadow application decides what later permission checks
            // return, so the app's own checks agree with the answer delivered below.
            shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.GET_ACCOUNTS);
        }
        // Builds the result the way the system does: the same names array plus one result per
        // name, here a single entry.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Activity routes permission answers through its hidden dispatchActivityResult, keyed by
        // the request-permissions string. Calling it by reflection with the recorded request code
        // makes the activity handle the answer as it would on a device.
        Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class, int.class, Intent.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(activity, "@android:requestPermissions:", shadowOf(activity).getLastRequestedPermission().requestCode, Activity.RESULT_OK, answer, "permission");
        // Lets the activity react to the answer before the caller looks for dialogs or the next
        // screen.
        idleFor(100);
    }

    private String email() {
        // Built from the running test's method name, so the test loginWithEmailAndPassword gets an
        // address starting with that name and no two tests share an account.
        return name.getMethodName() + "@example.com";
    }

    @Test
    public void createAccountLogsInAndGoesToCategories() throws Exception {
        Activity flow = createAccount(email(), "secret1", "Martin");
        assertSame(SelectCategoriesActivity.class, next(flow).getClass());
        assertTrue(core(AccountController.class).isLoggedIn());
    }

    @Test
    public void createAccountValidatesFieldsAndShowsServerErrors() throws Exception {
        // An address without an @ is rejected on the screen itself, as an error on the email
        // field.
        Activity flow = createAccount("not-an-email", "secret1", "Martin");
        assertEquals(flow.getString(R.string.create_account_invalid_email), fieldError(flow, R.id.email_container));

        // The two emptied fields get the required-field error, while the first-name field, not
        // emptied here, shows none.
        type(flow, R.id.last_name, "");
        type(flow, R.id.create_account_email, "");
        click(flow, R.id.create_account);
        assertEquals(flow.getString(R.string.complete_account_required_field), fieldError(flow, R.id.last_name_container));
        assertEquals(flow.getString(R.string.complete_account_required_field), fieldError(flow, R.id.email_container));
        assertNull(fieldError(flow, R.id.first_name_container));

        type(flow, R.id.last_name, "Martin");
        type(flow, R.id.create_account_email, email());
        // A five-letter password is reported in a dialog rather than as a field error, and no next
        // screen starts.
        type(flow, R.id.create_account_password, "short");
        click(flow, R.id.create_account);
        idleFor(100);
        assertEquals(flow.getString(R.string.complete_account_password_too_short), dialogMessage());
        assertNull(shadowOf(flow).getNextStartedActivity());

        // Registers the address once, then tries to create the same address again; that second
        // attempt must end on the already-exists message.
        registered("taken-" + email());
        createAccount("taken-" + email(), "secret1", "Again");
        assertEquals(flow.getString(R.string.login_email_already_Exist), dialogMessage());
    }

    @Test
    public void loginWithEmailAndPassword() throws Exception {
        // registered leaves the account logged out, and the next line confirms it, so the later
        // isLoggedIn can only come from this login.
        registered(email());
        assertFalse(core(AccountController.class).isLoggedIn());

        Activity flow = loginFlow(R.id.btn_login);
        type(flow, R.id.et_email, email());
        type(flow, R.id.et_password, "secret1");
        click(flow, R.id.btn_login);
        idleFor(100);
        assertSame(SelectCategoriesActivity.class, next(flow).getClass());
        assertTrue(core(AccountController.class).isLoggedIn());
    }

    @Test
    public void loginErrorsAreShown() throws Exception {
        registered(email());
        Activity flow = loginFlow(R.id.btn_login);
        // An address with no @ and an empty password are both caught on the screen as field
        // errors.
        type(flow, R.id.et_email, "nobody");
        click(flow, R.id.btn_login);
        assertEquals(flow.getString(R.string.create_account_invalid_email), fieldError(flow, R.id.til_email));
        assertEquals(flow.getString(R.string.complete_account_required_field), fieldError(flow, R.id.til_password));

        type(flow, R.id.et_email, email());
        // An existing account with the wrong password is refused with a dialog, stays logged out
        // and starts no screen.
        type(flow, R.id.et_password, "wrong-password");
        click(flow, R.id.btn_login);
        idleFor(100);
        assertEquals(flow.getString(R.string.login_invalid_credential), dialogMessage());
        assertFalse(core(AccountController.class).isLoggedIn());
        assertNull(shadowOf(flow).getNextStartedActivity());
    }

    @Test
    public void resetPasswordOfKnownAndUnknownEmail() throws Exception {
        registered(email());
        Activity flow = loginFlow(R.id.btn_login);
        // The forgot-password link opens the reset form within the same activity, since the reset
        // fields below are looked up on flow.
        click(flow, R.id.tv_forgot_password);
        idleFor(100);
        type(flow, R.id.reset_password_email, email());
        click(flow, R.id.reset_password_submit);
        idleFor(100);
        // The instructions message embeds the address through the string resource's format
        // argument.
        assertEquals(flow.getString(R.string.reset_password_email_instructions, email()), dialogMessage());

        type(flow, R.id.reset_password_email, "unknown-" + email());
        click(flow, R.id.reset_password_submit);
        idleFor(100);
        assertEquals(flow.getString(R.string.reset_password_email_not_found), dialogMessage());

        // A third submit is sent and back is pressed before its reply is handled. The login button
        // must still be found, so leaving the reset form doesn't wait for the reply.
        flow.findViewById(R.id.reset_password_submit).performClick();
        flow.onBackPressed();
        idleFor(100);
        assertNotNull("back on the login screen before the answer came", flow.findViewById(R.id.btn_login));
    }

    @Test
    public void socialLoginCompletesANewAccount() throws Exception {
        Activity flow = loginFlow(R.id.btn_login);
        click(flow, R.id.login_twitter);
        idleFor(100);
        // The social button starts the completion screen for a result. buildFrom creates it from
        // that recorded intent so the test can fill it in.
        Intent request = shadowOf(flow).getNextStartedActivityForResult().intent;
        Activity complete = buildFrom(request);
        assertSame(CompleteAccountActivity.class, complete.getClass());
        // With its fields still empty, the complete button is disabled.
        assertFalse(complete.findViewById(R.id.btn_complete_account).isEnabled());
        type(complete, R.id.et_complete_account_first_name, "Sam");
        type(complete, R.id.et_complete_account_last_name, "Listener");
        type(complete, R.id.et_complete_account_email, email());
        click(complete, R.id.btn_complete_account);

        // Hands the completion screen's result back to the login screen as the system would; only
        // then does the login finish and move on to categories.
        shadowOf(flow).receiveResult(request, Activity.RESULT_OK, shadowOf(complete).getResultIntent());
        idleFor(100);
        assertSame(SelectCategoriesActivity.class, next(flow).getClass());
        assertTrue(core(AccountController.class).isLoggedIn());
    }

    @Test
    public void socialLoginAsksForTheAccountsThenLinksARegisteredEmail() throws Exception {
        // The account exists before the social sign-in, so that sign-in is offered a link to it.
        // Its uid is kept for the final check.
        String uid = registered("robin.listener@gmail.example");
        Activity flow = loginFlow(R.id.btn_login);
        click(flow, R.id.login_google);
        // Denying the accounts permission stops the Google sign-in with an explanatory dialog; a
        // second press asks again.
        answerPermission(flow, false);
        assertEquals(flow.getString(R.string.permission_required_google), dialogMessage());

        click(flow, R.id.login_google);
        answerPermission(flow, true);
        // Once the permission is granted, the link screen opens with the registered address
        // already filled in.
        Activity link = next(flow);
        assertSame(LinkAccountsActivity.class, link.getClass());
        assertEquals("robin.listener@gmail.example", ((EditText) link.findViewById(R.id.et_username)).getText().toString());
        // A wrong password is flagged on the password field and starts nothing.
        type(link, R.id.et_password, "wrong-password");
        click(link, R.id.btn_login);
        idleFor(100);
        assertNotNull(fieldError(link, R.id.til_password));
        assertNull(shadowOf(link).getNextStartedActivity());
        type(link, R.id.et_password, "secret1");
        click(link, R.id.btn_login);
        idleFor(100);
        assertSame(SelectCategoriesActivity.class, next(link).getClass());
        // The same uid as at registration shows the social login was linked to the existing
        // account rather than making another one.
        assertEquals(uid, core(AccountController.class).getUserId());
    }
}
