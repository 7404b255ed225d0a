/*
 * Lets the user request a password reset email. submit first checks the typed address locally, and
 * only a well-formed address is sent to Gigya's accounts.resetPassword call with the app language.
 * The asynchronous reply appears in an ErrorDialog that uses this fragment as its listener,
 * whether the reset failed or succeeded. A malformed address instead shows an inline error on the
 * input layout. The generated binder fills emailContainer and email in onCreateView, so submit
 * depends on the view already existing.
 */
package ca.zenvazo.iheartradio.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.ErrorDialog;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class ResetPasswordFragment extends BaseFragment implements ErrorDialog.DialogActionListener {

    @ItchInject
    AnalyticsController analyticsController;
    /**
     * Set by the binder in onCreateView and set to null on unbind, so it is valid only while the
     * view exists.
     */
    @BindView(R.id.reset_password_email_container) TextInputLayout emailContainer;
    @BindView(R.id.reset_password_email) EditText email;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before trackPage, because analyticsController stays null until this inject
        // call runs.
        AndroidScope.get().inject(this);
        analyticsController.trackPage(AnalyticsController.Page.FORGOT_PASSWORD, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.activity_reset_password, container, false);
        ButterKnife.bind(this, v);
        configureToolbar();
        return v;
    }

    @OnClick(R.id.reset_password_submit)
    void submit() {

        // Logged on every tap before validation, so attempts with an invalid address are counted
        // too.
        analyticsController.trackAction(AnalyticsController.Action.RESET_PASSWORD);

        // An empty field, or text with no @ or no domain part, fails this pattern and goes to the
        // else branch without any request.
        if (Patterns.EMAIL_ADDRESS.matcher(email.getText()).matches()) {
            // Clears any error left by an earlier invalid attempt.
            emailContainer.setErrorEnabled(false);
            GSObject params = new GSObject();
            params.put("loginID", email.getText().toString());
            // Sends "fr" when PlatformUtils.isFrench is true and "en" in every other case.
            params.put("lang", PlatformUtils.isFrench() ? "fr" : "en");
            // gigya api call to reset password
            GSAPI.getInstance().sendRequest("accounts.resetPassword", params, new GSResponseListener() {
                // Runs when the reply arrives. The fragment and 10000 passed after this listener
                // are the request's context object and its timeout in milliseconds.
                @Override
                public void onGSResponse(String s, GSResponse gsResponse, Object o) {
                    // A fragment that the user has left has no activity to show a dialog in.
                    if (getActivity() == null) {
                        return;
                    }
                    // Any non-null error message, whatever its cause, shows the email-not-found
                    // text.
                    if (gsResponse.getErrorMessage() != null) {
                        displayErrorDialog(getString(R.string.reset_password_error),
                                getString(R.string.reset_password_email_not_found));
                    } else {
                        // The email field is read again here, so the message shows whatever text
                        // the field holds when the reply arrives.
                        displayErrorDialog(getString(R.string.reset_password),
                                getString(R.string.reset_password_email_instructions, email.getText()));
                    }
                }
            }, this, 10000);
        } else {
            // Only the inline message is shown; no request is made for this input.
            emailContainer.setErrorEnabled(true);
            emailContainer.setError(getString(R.string.create_account_invalid_email));
        }
    }

    @Override
    public void onOkClicked() {
        // no-op
    }

    @Override
    public void onCancelClicked() {
        // no-op
    }

    /**
     * Uses the change password title, not the app name used on the membership screens, and needs a
     * BaseActivity host with an action bar.
     */
    private void configureToolbar() {
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.change_password));
    }

    /**
     * Builds a one-button dialog with OK text. This fragment receives its button callbacks, and
     * both of them do nothing.
     */
    private void displayErrorDialog(String title, String message) {
        ErrorDialog errorDialog = new ErrorDialog((BaseActivity)getActivity(), this,
                title, message, getString(R.string.ok));
        errorDialog.show();
    }
}
