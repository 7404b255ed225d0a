/*
 * Runs an email and password login from an activity and manages the progress indicator, a
 * ten-second timeout and the screen that follows. login sets loggingIn and passes the credentials
 * to the login helper, with this activity as its listener. The helper's callbacks then show or
 * hide progress, show errors or report success. loggingIn ties the timeout to the pause and resume
 * hooks, and hideProgressIndicator is the only place that clears the flag, which it does together
 * with the pending timeout.
 */
package ca.zenvazo.iheartradio.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.Gigya;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.views.ErrorDialog;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

@ItchInjectable
public class BaseLoginActivity extends BaseActivity implements ErrorDialog.DialogActionListener, Gigya.LoginListener {
    protected Handler loginHandler = new Handler();
    /**
     * Runs 10000 ms after being posted. If the attempt is still marked in progress, it ends the
     * attempt and shows the unable-to-log-in error.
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

    /**
     * After a successful login, users who still need to choose preferred categories go to category
     * selection with a scene transition. Everyone else goes home with CLEAR_TASK and NEW_TASK, so
     * the login screens leave the back stack.
     */
    protected OnLoginSuccessfulListener onLoginSuccessfulListener = new OnLoginSuccessfulListener() {
        @Override
        public void onLogin() {
            if (accountController.shouldSelectPreferredCategories()) {
                startActivity(Henson.with(BaseLoginActivity.this).gotoSelectCategoriesActivity().build(),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(BaseLoginActivity.this).toBundle());
            } else {
                Intent i = Henson.with(BaseLoginActivity.this).gotoHomeActivity().build();
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }
    };

    public interface OnLoginSuccessfulListener {
        void onLogin();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before any login call, because login reads
        // keyValueStorage and onLogin reads accountController.
        AndroidScope.get().inject(this);
        gigya = new Gigya();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing removes the pending timeout and resuming posts a fresh ten seconds, so time
        // spent in the background does not count toward the limit.
        if (loggingIn) {
            loginHandler.removeCallbacks(loginTimeoutRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loggingIn) {
            // Re-arm the timeout that was removed in onPause
            loginHandler.postDelayed(loginTimeoutRunnable, 1000 * 10);
        }
    }

    protected void login(String email, String password) {
        loggingIn = true;
        gigya.login(this, this, email, password, keyValueStorage);
    }

    @Override
    public void displayErrorDialog(String title, String message) {
        ErrorDialog errorDialog = new ErrorDialog(this, this, title, message, getString(R.string.ok));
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
    public void hideLoading() {

    }

    @Override
    public void showProgressIndicator() {
        showLoading(getString(R.string.login_loading));

        // Stop the loading indicator after 10 sec in case the login attempt gets stuck
        loginHandler.postDelayed(loginTimeoutRunnable, 1000 * 10);
    }

    @Override
    public void hideProgressIndicator() {
        stopLoading();
        loggingIn = false;

        loginHandler.removeCallbacks(loginTimeoutRunnable);
    }
}
