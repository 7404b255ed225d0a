/*
 * Sign-in activity: onCreate shows LoginFragment, or OneMembershipIntroFragment when fragmentType
 * is 2, but only on first creation, because a recreated activity gets its fragment back from the
 * fragment manager. The goto methods swap the fragment in the container. Social sign-in goes
 * through Gigya: loginWithProvider handles the login reply, and completeRegistration sends
 * setAccountInfo and then finalizeRegistration. Both end in loggedIn, which stores the uid and
 * notifies onLoginSuccessfulListener; errors go through displayError.
 */
package ca.zenvazo.iheartradio.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.model.UserProfileImpl;

import com.dralanor.itch.core.ItchInjectable;
import com.f2prateek.dart.InjectExtra;
import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;

/**
 * Hosts the sign-in screens: log in (fragmentType 1) or the one-membership introduction that leads
 * to account creation (fragmentType 2), and the screens they lead to. It also runs social sign-in:
 * a new social account is completed with CompleteAccountActivity, one whose e-mail is already
 * registered is linked with LinkAccountsActivity.
 */
@ItchInjectable
public class LoginFlowActivity extends BaseLoginActivity {
    public static final int FRAGMENT_TYPE_LOGIN = 1;
    public static final int FRAGMENT_TYPE_CREATE_ACCOUNT = 2;

    /**
     * Read from the intent's required fragmentType extra; any value other than 2 opens the login
     * screen.
     */
    @InjectExtra
    int fragmentType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_flow);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container,
                    fragmentType == FRAGMENT_TYPE_CREATE_ACCOUNT ? new OneMembershipIntroFragment() : new LoginFragment(), "login_flow");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * BaseSocialFragment asks for the accounts permission through this activity; its answer goes
     * on to that fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code the social fragments use is passed on; others stop at super.
        if (requestCode == BaseSocialFragment.ACTIVITY_REQUEST_PERMISSION && currentFragment() != null) {
            currentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void gotoLogin() {
        // The goto methods are called by the fragments, for example LoginFragment's reset link;
        // each one replaces whatever the container holds.
        replaceFragment(R.id.fragment_container, new LoginFragment(), "login", null);
    }

    public void gotoForgotPassword() {
        replaceFragment(R.id.fragment_container, new ResetPasswordFragment(), "reset_password", null);
    }

    public void gotoCreateAccount() {
        replaceFragment(R.id.fragment_container, new CreateAccountFragment(), "create_account", null);
    }

    public void gotoOneMembershipReadMore() {
        replaceFragment(R.id.fragment_container, new OneMembershipReadMoreFragment(), "read_more", null);
    }

    /**
     * Signs in with the provider's account.
     */
    public void loginWithProvider(final LoginProvider provider) {
        GSObject params = new GSObject();
        params.put("provider", provider.providerName());
        // The loader stays up until the reply arrives and is stopped before any branch runs.
        showLoading(getString(R.string.login_loading));
        GSAPI.getInstance().login(this, params, new GSResponseListener() {
            @Override
            public void onGSResponse(String method, GSResponse response, Object context) {
                stopLoading();
                try {
                    // The social account already exists: it is flagged as a social login before
                    // the uid is stored.
                    if (response.getErrorCode() == GSErrorCodes.SUCCESS) {
                        keyValueStorage.putBoolean("IS_SOCIAL_LOGIN", true);
                        loggedIn(response.getData().getString("UID"));
                    } else if (response.getErrorCode() == GSErrorCodes.ACCOUNT_PENDING_REGISTRATION) {
                        // A new social account still needs profile fields: the reply's regToken
                        // goes to CompleteAccountActivity, whose result comes back to the current
                        // fragment with ACTIVITY_REQUEST_COMPLETE_ACCOUNT.
                        currentFragment().startActivityForResult(Henson.with(LoginFlowActivity.this).gotoCompleteAccountActivity()
                                        .loginProvider(provider).regToken(response.getData().getString("regToken")).build(),
                                BaseSocialFragment.ACTIVITY_REQUEST_COMPLETE_ACCOUNT);
                    } else if (response.getErrorCode() == GSErrorCodes.IDENTIFIER_EXISTS) {
                        // The provider's e-mail is already registered: LinkAccountsActivity gets
                        // the regToken and the existing loginID.
                        startActivity(Henson.with(LoginFlowActivity.this).gotoLinkAccountsActivity().provider(provider)
                                .regToken(response.getData().getString("regToken")).username(response.getData().getString("loginID")).build());
                    } else {
                        displayError(response.getErrorCode(), getString(R.string.login_currently_unable));
                    }
                } catch (GSKeyNotFoundException e) {
                    // A reply without UID, regToken or loginID is shown as the generic failure,
                    // with the reply's error code.
                    displayError(response.getErrorCode(), getString(R.string.login_currently_unable));
                }
            }
        }, null);
    }

    /**
     * Finishes the registration of a social account with what CompleteAccountActivity collected.
     */
    public void completeRegistration(Intent data) {
        // Final because both requests below send the same regToken.
        final String regToken = data.getStringExtra(CompleteAccountActivity.EXTRA_REG_TOKEN);
        GSObject profile = new GSObject();
        profile.put("firstName", data.getStringExtra(CompleteAccountActivity.EXTRA_FIRST_NAME));
        profile.put("lastName", data.getStringExtra(CompleteAccountActivity.EXTRA_LAST_NAME));
        profile.put("email", data.getStringExtra(CompleteAccountActivity.EXTRA_EMAIL));
        GSObject params = new GSObject();
        params.put("regToken", regToken);
        params.put("profile", profile);
        showLoading(getString(R.string.login_loading));
        // Two steps: setAccountInfo must succeed before finalizeRegistration is sent. The loader
        // stays up through both and stops on a first-step failure or when the second reply
        // arrives.
        GSAPI.getInstance().sendRequest("accounts.setAccountInfo", params, new GSResponseListener() {
            @Override
            public void onGSResponse(String method, GSResponse response, Object context) {
                if (response.getErrorCode() != GSErrorCodes.SUCCESS) {
                    stopLoading();
                    // IDENTIFIER_EXISTS here means the entered e-mail is taken, so it gets its own
                    // message.
                    displayError(response.getErrorCode(), getString(response.getErrorCode() == GSErrorCodes.IDENTIFIER_EXISTS
                            ? R.string.login_email_already_Exist : R.string.login_currently_unable));
                    return;
                }
                GSObject finalizeParams = new GSObject();
                finalizeParams.put("regToken", regToken);
                GSAPI.getInstance().sendRequest("accounts.finalizeRegistration", finalizeParams, new GSResponseListener() {
                    @Override
                    public void onGSResponse(String method, GSResponse response, Object context) {
                        stopLoading();
                        // The second reply's error code is not read; a reply carrying a UID signs
                        // in, and one without it shows the generic failure.
                        try {
                            keyValueStorage.putBoolean("IS_SOCIAL_LOGIN", true);
                            loggedIn(response.getData().getString("UID"));
                        } catch (GSKeyNotFoundException e) {
                            displayError(response.getErrorCode(), getString(R.string.login_currently_unable));
                        }
                    }
                }, null);
            }
        }, null);
    }

    public void displayError(int errorCode, String message) {
        // Every error has the same title; NO_INTERNET replaces the caller's message, so a finalize
        // failure with that code shows the no-internet text.
        displayErrorDialog(getString(R.string.error_title),
                errorCode == GSErrorCodes.NO_INTERNET ? getString(R.string.error_login_no_internet) : message);
    }

    private void loggedIn(String uid) {
        // Clears the skipped state, stores a profile that holds only the uid, then notifies the
        // listener, in that order.
        accountController.setLoginSkipped(false);
        accountController.updateUserProfile(new UserProfileImpl.Builder().uid(uid).build());
        onLoginSuccessfulListener.onLogin();
    }

    private Fragment currentFragment() {
        // Null when the container holds no fragment.
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
