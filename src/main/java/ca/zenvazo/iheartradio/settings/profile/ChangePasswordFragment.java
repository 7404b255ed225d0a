/*
 * Lets the user change the account password through GSAPI and then signs them back in with the new
 * one. submit checks the fields locally and sends accounts.setAccountInfo. On success it stops
 * playback and sends accounts.logout, whose reply clears local GSAPI state and calls login. login
 * sends accounts.login, acts on its second reply and shows the outcome in an ErrorDialog. The
 * dialog's OK button reaches onOkClicked through SettingsActivity, and successfulPasswordChange
 * decides whether the screen closes.
 */
package ca.zenvazo.iheartradio.settings.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.model.UserProfileImpl;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.views.ErrorDialog;

import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

import java.io.InvalidClassException;

@ItchInjectable
public class ChangePasswordFragment extends BaseFragmentWithDialogCallbacks {
  @BindView(R.id.change_password_old_container) TextInputLayout oldPasswordContainer;
  @BindView(R.id.change_password_old) EditText oldPassword;
  @BindView(R.id.change_password_new_container) TextInputLayout newPasswordContainer;
  @BindView(R.id.change_password_new) EditText newPassword;
  @BindView(R.id.change_password_confirm_container) TextInputLayout confirmPasswordContainer;
  @BindView(R.id.change_password_confirm) EditText confirmPassword;
  @ItchInject AccountController accountController;
  @ItchInject PlayerController playerController;
  @ItchInject AuthenticationService authenticationService;
  @ItchInject Environment environment;
  /**
   * Set only when accounts.setAccountInfo succeeds; onOkClicked reads it to decide whether OK
   * closes the screen.
   */
  private boolean successfulPasswordChange = false;
  /**
   * Makes login send its request again after the first reply. It is never reset, so a later submit
   * on the same fragment acts on the first login reply.
   */
  private boolean hasTriedLoginOnce = false;

  private boolean forceLogin = false;

  public ChangePasswordFragment() {
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.activity_change_password_content, container, false);
    ButterKnife.bind(this, v);
    // Injection must come before the GSAPI initialize call below, which reads the injected
    // environment for its API key.
    AndroidScope.get().inject(this);
    configureToolbar();
    GSAPI.getInstance().initialize(getActivity(), environment.gigyaApiKey());

    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    return v;
  }

  @OnClick(R.id.change_password_submit)
  void submit() {
    //check if the old password field has at least 6 characters
    if (oldPassword.getText().length() >= 6) {
      // Example: an old password of abc123 (6 characters) passes, while abc12 gets
      // old_password_error. Only the old password's length is checked here; the strength of the
      // new one is judged by the server's reply.
      oldPassword.setError(null);
      //  check if the new passwords match
      if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
        confirmPasswordContainer.setError(null);
        GSObject params = new GSObject();
        params.put("UID", accountController.getUserId());
        params.put("password", oldPassword.getText().toString());
        params.put("newPassword", newPassword.getText().toString());
        GSAPI.getInstance().sendRequest("accounts.setAccountInfo", params, new GSResponseListener() {
          @Override
          public void onGSResponse(final String s, final GSResponse gsResponse, final Object o) {
            // Error code 0 is success. This branch is tested before the detached check, so it runs
            // even when the fragment no longer has an activity.
            if (gsResponse.getErrorCode() == 0) {
              successfulPasswordChange = true;

              playerController.stop(AnalyticsController.ActionOrigin.INTERNAL);
              playerController.reset();

              //logout user and login with new credentials
              GSObject params = new GSObject();
              params.put("UID", accountController.getUserId());
              GSAPI.getInstance().sendRequest("accounts.logout", params, new GSResponseListener() {
                @Override
                public void onGSResponse(final String s, final GSResponse response, final Object o) {
                  // The logout reply's outcome is ignored; state is cleared and login proceeds
                  // either way.
                  GSObject loginParams = new GSObject();

                  GSAPI.getInstance().logout(); //clears state

                  // The new password is read from the field when the logout reply arrives, not
                  // when submit ran.
                  loginParams.put("loginID", authenticationService.userProfile().email());
                  loginParams.put("password", newPassword.getText().toString());
                  login(loginParams);
                }
              }, this, 10000);
            } else if (getActivity() == null) {
              // The user has left the screen, so there is no dialog to show.
            } else if (gsResponse.getErrorCode() == 400006) {
              // getActivity() was ruled out as null above, so resources are reachable here. Both
              // of these codes show the same weak-password message.
              displayErrorDialog(getResources().getString(R.string.error_title), getResources().getString(R.string.login_password_not_strong));
            } else if (gsResponse.getErrorCode() == 400009) {
              displayErrorDialog(getResources().getString(R.string.error_title), getResources().getString(R.string.login_password_not_strong));
            } else {
              /** General password reset error */
              displayErrorDialog(getResources().getString(R.string.error_title), getResources().getString(R.string.reset_password_error));
            }
          }
        }, this);
      } else {
        confirmPasswordContainer.setError(getString(R.string.password_confirm_error));
      }
    } else {
      oldPassword.setError(getString(R.string.old_password_error));
    }
  }

  private void configureToolbar() {
    // The cast ties this fragment to SettingsActivity; any other host throws ClassCastException.
    getActivity().setTitle(R.string.change_password_screen_title);
    ((SettingsActivity) getActivity()).setToolbarIconAsBack();
  }

  private void displayErrorDialog(String title, String message) {
    // The casts require a host that is both a BaseActivity and a DialogActionListener, as
    // SettingsActivity is, so the dialog's buttons come back through that activity to this
    // fragment.
    ErrorDialog errorDialog = new ErrorDialog(((BaseActivity) getActivity()), ((ErrorDialog.DialogActionListener) getActivity()), title, message, getString(R.string.ok));
    errorDialog.show();
  }

  private void login(final GSObject loginParams) {
    GSAPI.getInstance().sendRequest("accounts.login", loginParams, new GSResponseListener() {
      @Override
      public void onGSResponse(final String s, final GSResponse gsResponse, final Object o) {
        // The first reply is discarded whatever it says, and the same request is sent again; only
        // the second reply reaches the logic below.
        if (!hasTriedLoginOnce) {
          hasTriedLoginOnce = true;
          login(loginParams);
        } else if (getActivity() != null) {
          // Once the user has left the screen there is neither a loader to stop nor a dialog to
          // show.
          ((BaseActivity) getActivity()).stopLoading();
          try {
            // A null or empty response, or any statusCode other than 200, shows the logging-in
            // error.
            if (gsResponse == null || !gsResponse.hasData() || gsResponse.getData().getInt("statusCode") != 200) {
              displayErrorDialog(getResources().getString(R.string.password_change_title), getResources().getString(R.string.reset_password_error_logging_in));
            } else {
              // The profile is rebuilt from the returned UID alone, and the success message reuses
              // the error dialog. With no UID, no dialog is shown.
              if (gsResponse.getData().getString("UID") != null) {
                accountController.updateUserProfile(new UserProfileImpl.Builder()
                    .uid(gsResponse.getData().getString("UID"))
                    .build());
                displayErrorDialog(getResources().getString(R.string.password_change_title), getString(R.string.password_change_message));
              }
            }
          } catch (GSKeyNotFoundException e) {
            // A missing key lands here and is only printed, so after the loader stops the user
            // sees no dialog.
            e.printStackTrace();
          } catch (InvalidClassException e) {
            e.printStackTrace();
          }
        }
      }
    }, this, 10000);
  }

  @Override
  public void onOkClicked() {
    // OK closes the screen only after a completed password change. For example, a weak-password
    // reply leaves the flag false, so the form stays. A failed re-login after a successful change
    // still closes it.
    if (successfulPasswordChange) {
      if (forceLogin) {
        playerController.stop(AnalyticsController.ActionOrigin.INTERNAL);
        playerController.reset();

        accountController.logout();
        startActivity(
            Henson.with(getActivity()).gotoLandingActivity().fromSplash(false).build()
        );
        getActivity().supportFinishAfterTransition();
      } else {
        getActivity().supportFinishAfterTransition();
      }
    }
  }

  @Override
  public void onCancelClicked() {
    // Do nothing
  }
}
