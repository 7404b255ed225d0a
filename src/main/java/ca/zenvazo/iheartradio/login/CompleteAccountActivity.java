/*
 * Shows a form for first name, last name and email, and returns those values as a RESULT_OK Intent
 * together with the login provider and registration token it received. The submit button is
 * enabled only while all three fields are non-empty and the email matches the platform's address
 * pattern, and a watcher on each field rechecks this on every edit. Submitting by button or by the
 * keyboard's send action both end in finishWithResult. Leaving through the toolbar's up arrow
 * finishes without setting a result.
 */
package ca.zenvazo.iheartradio.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.dralanor.coffeeshop.util.textwatcher.TextWatcherAdapter;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class CompleteAccountActivity extends BaseActivity {

    /**
     * These are the result extra keys; EXTRA_LOGIN_PROVIDER and EXTRA_REG_TOKEN equal the keys of
     * the incoming extras.
     */
    public static final String EXTRA_FIRST_NAME = "firstName";
    public static final String EXTRA_LAST_NAME = "lastName";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_LOGIN_PROVIDER = "loginProvider";
    public static final String EXTRA_REG_TOKEN = "regToken";


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_complete_account_first_name)
    EditText etFirstName;
    @BindView(R.id.et_complete_account_last_name)
    EditText etLastName;
    @BindView(R.id.et_complete_account_email)
    EditText etEmail;
    @BindView(R.id.btn_complete_account)
    Button completeAccountBtn;

    /**
     * Set from the regToken and loginProvider extras by CompleteAccountActivity$$ExtraInjector,
     * and passed back unchanged in the result.
     */
    String regToken;
    LoginProvider loginProvider;

    @ItchInject
    AnalyticsController analyticsController;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind looks up its views, and injection
        // must run before analyticsController is used below.
        setContentView(R.layout.activity_complete_account);

        ButterKnife.bind(this);
        AndroidScope.get().inject(this);

        configureTextListeners();
        configureToolbar();
        configureStatusBar();

        analyticsController.trackPage(AnalyticsController.Page.MISSING_INFO, null);
    }


    private void configureStatusBar() {
        if (PlatformUtils.isLollipopOrHigher()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    private void configureToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo_iheart_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The up arrow closes the screen without calling setResult, so the caller sees the default
        // cancelled result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private class CompletionWatcher extends TextWatcherAdapter {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitBtn();
        }
    }


    private void configureTextListeners() {
        CompletionWatcher watcher = new CompletionWatcher();

        etFirstName.addTextChangedListener(watcher);
        etLastName.addTextChangedListener(watcher);
        etEmail.addTextChangedListener(watcher);
        // Called once up front so the button starts disabled while the fields are empty, before
        // any edit fires the watcher.
        updateSubmitBtn();

        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send action is consumed even when the button is disabled, so the keyboard
                // does nothing else in that case; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (completeAccountBtn.isEnabled()) {
                        finishWithResult();
                    }
                    return true;
                }
                return false;
            }
        });
    }


    private void updateSubmitBtn() {
        // Every term must pass: even with both names filled, an email that lacks the part after @
        // fails the pattern and keeps the button disabled.
        completeAccountBtn.setEnabled(!TextUtils.isEmpty(etFirstName.getText())
                && !TextUtils.isEmpty(etLastName.getText())
                && !TextUtils.isEmpty(etEmail.getText())
                && Patterns.EMAIL_ADDRESS.matcher(etEmail.getText()).matches());
    }

    @OnClick(R.id.btn_complete_account)
    void completeAccountClicked() {
        finishWithResult();
    }

    private void finishWithResult() {
        // The caller reads these extras; BaseSocialFragment, for one, passes this data to
        // completeRegistration on RESULT_OK under ACTIVITY_REQUEST_COMPLETE_ACCOUNT.
        Intent result = new Intent();
        result.putExtra(EXTRA_FIRST_NAME, etFirstName.getText().toString());
        result.putExtra(EXTRA_LAST_NAME, etLastName.getText().toString());
        result.putExtra(EXTRA_EMAIL, etEmail.getText().toString());
        result.putExtra(EXTRA_LOGIN_PROVIDER, loginProvider);
        result.putExtra(EXTRA_REG_TOKEN, regToken);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
