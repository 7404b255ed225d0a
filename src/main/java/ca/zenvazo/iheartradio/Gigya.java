/*
 * Signs a user in with email and password through the GSAPI accounts.login request, reporting busy
 * state and outcome to a LoginListener. The constructor asks AndroidScope to inject
 * accountController, and the response callback uses it to store a profile holding the returned
 * UID. Before sending, login shows a loading message and a progress indicator, and the callback
 * hides both before anything else. It then either records a non-social login and calls
 * loginSuccessful, or picks one error string and shows it under the login error title.
 */
package ca.zenvazo.iheartradio;

import android.content.Context;

import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.login.GSErrorCodes;
import ca.zenvazo.iheartradio.model.UserProfileImpl;

import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

@ItchInjectable
public class Gigya {

    /**
     * Ten seconds, given as the last argument to sendRequest.
     */
    public static final int TIMEOUT_IN_MS = 10 * 1000;

    /**
     * Set by the inject call in the constructor. It must be filled before a successful response
     * arrives, because that path calls updateUserProfile on it.
     */
    @ItchInject
    AccountController accountController;

    public Gigya() {
        AndroidScope.get().inject(this);
    }

    /**
     * Busy-state hooks: login turns on both kinds before the request, and the response callback
     * turns off both first.
     */
    public interface GigyaListener {
        void showLoading(String message);

        void hideLoading();

        void showProgressIndicator();

        void hideProgressIndicator();
    }

    public interface LoginListener extends GigyaListener {
        void loginSuccessful();

        void displayErrorDialog(String title, String body);
    }

    public void login(final Context ctx, final LoginListener loginListener, final String email, final String password, final SCRATCHKeyValueStorage keyValueStorage) {
        loginListener.showLoading(ctx.getString(R.string.login_loading));
        // The request sends the email under loginID and the password under password.
        GSObject params = new GSObject();
        params.put("loginID", email);
        params.put("password", password);
        loginListener.showProgressIndicator();
        GSAPI.getInstance().sendRequest("accounts.login", params, new GSResponseListener() {
            @Override
            public void onGSResponse(String s, GSResponse gsResponse, Object obj) {
                loginListener.hideLoading();
                loginListener.hideProgressIndicator();
                String errorTitle = ctx.getString(R.string.login_error_title);
                String errorMessage = null;

                try {
                    // Success needs data with statusCode 200. A missing statusCode reads as 0, so
                    // that response falls to the branches below.
                    if (gsResponse != null && gsResponse.hasData() && gsResponse.getData().getInt("statusCode", 0) == 200) {
                        // A 200 response without a UID is reported as an unknown email rather than
                        // as a success.
                        if (null != gsResponse.getData().getString("UID", null)) {
                            // IS_SOCIAL_LOGIN is stored as false before the profile update and
                            // before loginSuccessful.
                            keyValueStorage.putBoolean("IS_SOCIAL_LOGIN", false);
                            accountController.updateUserProfile(new UserProfileImpl.Builder().uid(gsResponse.getData().getString("UID")).build());
                            loginListener.loginSuccessful();
                        } else {
                            errorMessage = ctx.getString(R.string.login_email_not_found);
                        }
                    } else if (gsResponse != null && gsResponse.getErrorCode() == GSErrorCodes.NO_INTERNET) {
                        errorMessage = ctx.getString(R.string.error_login_no_internet);
                    } else {
                        errorMessage = ctx.getString(R.string.login_invalid_credential);
                    }
                } catch (GSKeyNotFoundException e) {
                    // A missing key in the response data lands here. Error code NO_INTERNET gets the
                    // no-internet message and any other code gets the generic one.
                    if (gsResponse.getErrorCode() == GSErrorCodes.NO_INTERNET) {
                        errorMessage = ctx.getString(R.string.error_login_no_internet);
                    } else {
                        errorMessage = ctx.getString(R.string.login_currently_unable);
                    }
                } catch (Exception e) {
                    errorMessage = ctx.getString(R.string.login_currently_unable);
                }
                // errorMessage stays null only when the UID branch sets no message, so only that
                // path skips the dialog.
                if (errorMessage != null) {
                    loginListener.displayErrorDialog(errorTitle, errorMessage);
                }
            }
        }, this, TIMEOUT_IN_MS);
    }
}
