/*
 * Links a pending social login to an existing account once the user enters that account's
 * password. The username, provider and regToken extras arrive through Dart. onCreate binds the
 * views and shows the username in a disabled field. login sends accounts.login in link mode with
 * the regToken. On the linked code it stores the UID, marks the login as social and not skipped,
 * and notifies onLoginSuccessfulListener; any other code shows the server message under the
 * password field.
 */
package ca.zenvazo.iheartradio.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.model.UserProfileImpl;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.f2prateek.dart.InjectExtra;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class LinkAccountsActivity extends BaseLoginActivity {
    @InjectExtra
    String username;

    @InjectExtra
    LoginProvider provider;

    @InjectExtra
    String regToken;

    @BindView(R.id.til_username)
    TextInputLayout tilUsername;

    @BindView(R.id.til_password)
    TextInputLayout tilPassword;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_username)
    EditText etUsername;

    @BindView(R.id.tv_description)
    TextView tvDescription;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_accounts);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from Lollipop on, hence the version check.
        if(PlatformUtils.isLollipopOrHigher()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bell_color));
        }

        tvDescription.setText(getResources().getString(R.string.link_account_text, username));
        etUsername.setText(username);
        // The field only displays the name; login sends the injected username, not this field's
        // text.
        etUsername.setEnabled(false);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        GSObject params = new GSObject();

        params.put("loginID", username);
        params.put("password", etPassword.getText().toString());
        params.put("regToken", regToken);
        // Link mode with the regToken asks Gigya to attach the pending social identity to the
        // account that signs in here.
        params.put("loginMode", "link");

        GSAPI.getInstance().sendRequest("accounts.login", params, new GSResponseListener() {
            @Override
            public void onGSResponse(String method, GSResponse response, Object context) {
                // Success is signalled by the ACCOUNTS_LINKED code, not SUCCESS. Any other code
                // shows the error message on the password field.
                if(response.getErrorCode() == GSErrorCodes.ACCOUNTS_LINKED) {
                    accountController.setLoginSkipped(false);
                    accountController.updateUserProfile(new UserProfileImpl.Builder().uid(response.getData().getString("UID", null)).build());
                    keyValueStorage.putBoolean("IS_SOCIAL_LOGIN", true);
                    onLoginSuccessfulListener.onLogin();
                } else {
                    // The server's own error text is shown, and the user can retry with another
                    // password.
                    tilPassword.setError(response.getErrorMessage());
                }
            }
        }, this, 10000);
    }


    @OnClick(R.id.btn_cancel)
    public void cancel() {
        // Leaves without linking and returns to the previous screen, playing the exit transition
        // when one is set.
        supportFinishAfterTransition();
    }
}
