/*
 * Gives fragments the same login flow as the activity version. login sets loggingIn and passes the
 * credentials to the login helper, using the host activity as context and this fragment as
 * listener; the helper's callbacks then drive progress, errors and success. Progress and error
 * dialogs go through the host activity cast to BaseActivity, so the fragment must be attached to
 * such an activity when they run. A ten-second timeout ends a stuck attempt, and the fragment's
 * lifecycle pauses and re-arms it.
 */
package ca.zenvazo.iheartradio.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.Gigya;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.views.ErrorDialog;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

@ItchInjectable
public class BaseLoginFragment extends BaseFragment implements ErrorDialog.DialogActionListener, Gigya.LoginListener {
    protected Handler loginHandler = new Handler();
    /**
     * If loggingIn is still set 10000 ms after posting, the attempt is ended and the
     * unable-to-log-in error is shown.
     */
    protected Runnable loginTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (loggingIn) {
                hideProgressIndicator();
                displayErrorDialog(getString(R.string.error_title), getString(R.string.login_currently_unable));
            }
        }
    };
    private Gigya gigya;
    private boolean loggingIn = false;

    @ItchInject AccountController accountController;
    @ItchInject SCRATCHKeyValueStorage keyValueStorage;

    protected BaseLoginActivity.OnLoginSuccessfulListener onLoginSuccessfulListener = new BaseLoginActivity.OnLoginSuccessfulListener() {
        @Override
        public void onLogin() {
            // A successful login first clears the login-skipped flag. It then opens category
            // selection with a scene transition when preferred categories are still needed, or
            // otherwise goes home with CLEAR_TASK and NEW_TASK so earlier screens leave the back
            // stack.
            accountController.setLoginSkipped(false);
            if (accountController.shouldSelectPreferredCategories()) {
                startActivity(Henson.with(getActivity()).gotoSelectCategoriesActivity().build(),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
            } else {
                Intent i = Henson.with(getActivity()).gotoHomeActivity().build();
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }
    };

    public interface OnLoginSuccessfulListener {
        void onLogin();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidScope.get().inject(this);
        gigya = new Gigya();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loggingIn) {
            loginHandler.removeCallbacks(loginTimeoutRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timeout comes back with a full ten seconds, not the time that was left before the
        // pause.
        if (loggingIn) {
            // Re-arm the timeout that was removed in onPause
            loginHandler.postDelayed(loginTimeoutRunnable, 1000 * 10);
        }
    }

    protected void login(String email, String password) {
        loggingIn = true;
        gigya.login(getActivity(), this, email, password, keyValueStorage);
    }

    @Override
    public void displayErrorDialog(String title, String message) {
        ErrorDialog errorDialog = new ErrorDialog((BaseActivity) getActivity(), this, title, message, getString(R.string.ok));
        errorDialog.show();
        hideProgressIndicator();
    }

    @Override
    public void loginSuccessful() {
        onLoginSuccessfulListener.onLogin();
    }

    @Override
    public void onOkClicked() {
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void showLoading(String message) {
        ((BaseActivity) getActivity()).showLoading(message);
    }

    @Override
    public void hideLoading() {
        // Once the fragment is detached, getActivity returns null, so hiding progress is skipped
        // at that point instead of failing.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).stopLoading();
        }
    }

    @Override
    public void showProgressIndicator() {
        showLoading(getString(R.string.login_loading));

        // Stop the loading indicator after 10 sec in case the login attempt gets stuck
        loginHandler.postDelayed(loginTimeoutRunnable, 1000 * 10);
    }

    @Override
    public void hideProgressIndicator() {
        hideLoading();
        // Because loggingIn is cleared here, a timeout that still runs, or that onResume posts
        // again, shows no error.
        loggingIn = false;

        loginHandler.removeCallbacks(loginTimeoutRunnable);
    }
}
