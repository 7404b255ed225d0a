/*
 * E-mail login screen: it records the LOGIN page when created, and in onCreateView it finds the
 * two input layouts, sets the toolbar title and wires the button and the reset link. It assumes it
 * is hosted by LoginFlowActivity, which it casts to. submit checks the fields locally and passes
 * valid credentials to the inherited login.
 */
package ca.zenvazo.iheartradio.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjectable;

import butterknife.ButterKnife;

/**
 * Log in by e-mail and password, or with a social network; a link leads to the password reset.
 */
@ItchInjectable
public class LoginFragment extends BaseSocialFragment {
    private TextInputLayout tilEmail;
    private TextInputLayout tilPassword;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsController.trackPage(AnalyticsController.Page.LOGIN, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        tilEmail = (TextInputLayout) view.findViewById(R.id.til_email);
        tilPassword = (TextInputLayout) view.findViewById(R.id.til_password);
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        view.findViewById(R.id.tv_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginFlowActivity) getActivity()).gotoForgotPassword();
            }
        });
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.login));
        return view;
    }

    private void submit() {
        // The e-mail is trimmed but the password is not, so spaces around the password count as
        // part of it.
        String email = tilEmail.getEditText().getText().toString().trim();
        String password = tilPassword.getEditText().getText().toString();
        boolean emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        // Both errors are set or cleared on every submit, so a corrected field loses its message
        // even while the other is still wrong.
        tilEmail.setError(emailValid ? null : getString(R.string.create_account_invalid_email));
        tilPassword.setError(password.isEmpty() ? getString(R.string.complete_account_required_field) : null);
        // The action is tracked and login called only when both fields pass; otherwise nothing is
        // sent.
        if (emailValid && !password.isEmpty()) {
            analyticsController.trackAction(AnalyticsController.Action.EMAIL_LOGIN);
            login(email, password);
        }
    }
}
