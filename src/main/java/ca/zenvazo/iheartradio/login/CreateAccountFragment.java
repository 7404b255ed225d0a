/*
 * Collects a name, an e-mail, a password and an optional postal code, and creates an account
 * through two Gigya requests. A valid click sends accounts.initRegistration. Its listener takes
 * the returned regToken and passes it with the form values to registerAccount, which sends
 * accounts.register. The second listener then either stores the new UID and opens the next screen,
 * or hands the response to extractRegistrationError to pick a dialog. Views are bound in
 * onCreateView, and analyticsController is injected in onCreate before it is used there.
 */
package ca.zenvazo.iheartradio.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.model.UserProfileImpl;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.ErrorDialog;

import com.gigya.socialize.GSArray;
import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHStringUtils;

import org.json.JSONObject;

import java.io.InvalidClassException;

@ItchInjectable
public class CreateAccountFragment extends BaseSocialFragment implements ErrorDialog.DialogActionListener {
    @BindView(R.id.first_name_container)
    TextInputLayout tilFirstName;
    @BindView(R.id.last_name_container)
    TextInputLayout tilLastName;
    @BindView(R.id.email_container)
    TextInputLayout tilEmail;
    @BindView(R.id.password_container)
    TextInputLayout tilPassword;
    @BindView(R.id.zipcode_container)
    TextInputLayout tilPostalCode;
    @BindView(R.id.create_account_email)
    TextInputEditText email;
    @BindView(R.id.create_account_password)
    TextInputEditText password;
    @BindView(R.id.first_name)
    TextInputEditText firstName;
    @BindView(R.id.last_name)
    TextInputEditText lastName;
    @BindView(R.id.create_account_zipcode)
    TextInputEditText postalCode;

    /**
     * Null until AndroidScope.get().inject(this) runs in onCreate; nothing may use it earlier.
     */
    @ItchInject
    AnalyticsController analyticsController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_create_account, container, false);
        // Must run before any form field is read, since createAccount and both response listeners
        // dereference the bound views.
        ButterKnife.bind(this, view);

        configureToolbar();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidScope.get().inject(this);
        analyticsController.trackPage(AnalyticsController.Page.CREATE_ACCOUNT, null);

        // ADJUST_PAN pans the window so the focused field stays visible above the soft keyboard
        // instead of the layout being resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    private void configureToolbar() {
        // The host activity must be a BaseActivity with a support action bar already set, or the
        // cast or setTitle fails.
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();

        actionBar.setTitle(getString(R.string.create_account));
    }

    @OnClick(R.id.create_account)
    void createAccount() {
        // Only the four required fields are tested here; the postal code may be left empty.
        if (SCRATCHStringUtils.isNotEmpty(String.valueOf(email.getText())) && SCRATCHStringUtils.isNotEmpty(String.valueOf(password.getText())) &&
                SCRATCHStringUtils.isNotEmpty(String.valueOf(firstName.getText())) && SCRATCHStringUtils.isNotEmpty(String.valueOf(lastName.getText()))
                ) {
            if(Patterns.EMAIL_ADDRESS.matcher(email.getText()).matches()) {
                // No parameters are needed to start registration; the final argument is the
                // timeout in milliseconds. The reply arrives in initRegistrationListener.
                GSAPI.getInstance().sendRequest("accounts.initRegistration", null, initRegistrationListener, this, 10000);
            } else {
                tilEmail.setErrorEnabled(true);
                // Only the e-mail layout gets a message here; errors shown earlier on the other
                // fields stay until validatePresence runs on them again.
                tilEmail.setError(getString(R.string.create_account_invalid_email));
            }
        } else {
            // Every required field is checked rather than stopping at the first empty one, so all
            // missing fields are flagged at once and filled ones have their old message cleared.
            validatePresence(tilFirstName);
            validatePresence(tilLastName);
            validatePresence(tilEmail);
            validatePresence(tilPassword);
        }

    }

    private void validatePresence(TextInputLayout textInputLayout){
        // getEditText is the field wrapped by the layout; a length below 1 means the field is
        // empty.
        if(textInputLayout.getEditText().getText().length() < 1) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(getString(R.string.complete_account_required_field));
        }
        else {
            // Passing null removes the message text; error display stays enabled on the layout.
            textInputLayout.setError(null);
        }
    }

    private void registerAccount(String regToken, String email, String password, String firstName, String lastName){
        String zip = "";
        if(postalCode.getText().toString() != null) {
            // Spaces are removed before quoting, e.g. "K1A 0B1" becomes "K1A0B1"; an empty field
            // is sent as "zip":"". The leading comma lets this piece follow lastName directly.
            zip = ", \"zip\":" + JSONObject.quote(postalCode.getText().toString().replace(" ", ""));
        }
        // Values are quoted and escaped so user input cannot alter the JSON structure
        String profile = "{\"firstName\":" + JSONObject.quote(firstName) + ", \"lastName\":" + JSONObject.quote(lastName) + zip + "}";

        GSObject params = new GSObject();

        params.put("email", email);
        params.put("password", password);
        params.put("regToken", regToken);
        // The account language follows the platform: "fr" when PlatformUtils.isFrench(), otherwise
        // "en".
        params.put("lang", PlatformUtils.isFrench() ? "fr" : "en");
        params.put("profile", profile);
        // With finalizeRegistration set, this one request also completes the registration, so no
        // separate finalize call follows; the result goes to finalizeRegistrationListener.
        params.put("finalizeRegistration", true);

        GSAPI.getInstance().sendRequest("accounts.register", params, finalizeRegistrationListener, this, 10000);
    }

    private void extractRegistrationError(GSResponse response) {
        // A detached fragment cannot resolve string resources, so no dialog is attempted once it
        // has left its activity.
        if(isDetached()) {
            return;
        }

        // The empty default lets a response without validationErrors fall through to the
        // error-code check instead of throwing.
        GSArray errors = response.getArray("validationErrors", new GSArray());
        try {
            if (errors.length() > 0) {
                GSObject errorObj = errors.getObject(0);
                // Only the first validation error is reported. A fieldName of "password" gives the
                // too-short message, "email" gives the already-exists message, and any other name
                // gives the generic one; if the entry has no fieldName, nothing is shown.
                String errorString = errorObj.getString("fieldName");
                if ("password".equals(errorString)) {
                    displayErrorDialog(getString(R.string.complete_account_error), getString(R.string.complete_account_password_too_short));
                } else if ("email".equals(errorString)) {
                    displayErrorDialog(getString(R.string.complete_account_error), getString(R.string.login_email_already_Exist));
                } else {
                    displayErrorDialog(getString(R.string.complete_account_error), getString(R.string.login_currently_unable));
                }
            } else if (response.getErrorCode() == GSErrorCodes.ACCOUNT_PENDING_VERIFICATION) {
                displayErrorDialog(getResources().getString(R.string.email_validation_title), getResources().getString(R.string.create_account_please_verify));
            }
        } catch (GSKeyNotFoundException e) {
        }
    }

    /**
     * Both dialog callbacks do nothing, so the form stays on screen after either button is
     * pressed.
     */
    @Override
    public void onOkClicked() {

    }

    @Override
    public void onCancelClicked() {

    }

    private GSResponseListener initRegistrationListener = new GSResponseListener() {
        @Override
        public void onGSResponse(String s, GSResponse response, Object o) {
            try {
                // A null response, a response without data or a null regToken ends the flow
                // without any message; a missing regToken key instead throws and is reported
                // through the catch below.
                if (null == response || !response.hasData() || response.getData().getString("regToken") == null) {
                    return;
                } else {
                    String regToken = response.getData().getString("regToken");
                    // The form is read again when the reply arrives, so edits made while the
                    // request was in flight are what get registered.
                    registerAccount(regToken, String.valueOf(email.getText()), String.valueOf(password.getText()), String.valueOf(firstName.getText()), String.valueOf(lastName.getText()));
                }

            } catch (GSKeyNotFoundException e) {
                displayErrorDialog(getString(R.string.complete_account_error), getString(R.string.complete_account_error_sending_query));
            }

        }
    };

    private GSResponseListener finalizeRegistrationListener = new GSResponseListener() {
        @Override
        public void onGSResponse(String method, GSResponse response, Object context) {
            try {
                // Success requires statusCode 200 in the response data; every other outcome,
                // including a null response, is passed to extractRegistrationError.
                if (response == null || !response.hasData() || response.getData().getInt("statusCode") != 200) {
                    extractRegistrationError(response);
                } else {

                    String uid = response.getData().getString("UID");

                    // As an e-mail login does: not skipped, not social. Only the UID is stored in
                    // the profile. Other profile values from the response are not copied.
                    accountController.setLoginSkipped(false);
                    keyValueStorage.putBoolean("IS_SOCIAL_LOGIN", false);
                    accountController.updateUserProfile(new UserProfileImpl.Builder()
                            .uid(uid)
                            .build());


                    // The next screen depends on the account controller: category selection when
                    // preferred categories still need choosing, otherwise home.
                    if (accountController.shouldSelectPreferredCategories()) {
                        startActivity(Henson.with(getActivity()).gotoSelectCategoriesActivity().build());
                    } else {
                        startActivity(Henson.with(getActivity()).gotoHomeActivity().build());
                    }

                }
            } catch (InvalidClassException e1) {
                // A UID of the wrong type or a missing key in a 200 response is handled the same
                // way as a failed registration.
                extractRegistrationError(response);
            } catch (GSKeyNotFoundException e1) {
                extractRegistrationError(response);
            }

        }
    };

}
