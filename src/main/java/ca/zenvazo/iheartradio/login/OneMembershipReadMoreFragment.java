/*
 * Shows the membership read-more screen. onCreate logs the page view through analyticsController,
 * and onCreateView inflates the layout, binds the log in and reset password buttons and sets the
 * toolbar title. Both buttons ask the hosting LoginFlowActivity to move to the login step or the
 * forgot-password step, so that activity must be the host.
 */
package ca.zenvazo.iheartradio.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class OneMembershipReadMoreFragment extends BaseFragment {

    @ItchInject
    AnalyticsController analyticsController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsController.trackPage(AnalyticsController.Page.OM_READ_MORE, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager places the returned view in the
        // container.
        final View v = inflater.inflate(R.layout.activity_read_more, container, false);
        ButterKnife.bind(this, v);
        configureToolbar();
        return v;
    }

    /**
     * getActivity must be a LoginFlowActivity, or the cast throws ClassCastException.
     */
    @OnClick(R.id.read_more_log_in)
    void startLoginActivity() {
        ((LoginFlowActivity)getActivity()).gotoLogin();
    }

    @OnClick(R.id.read_more_reset_password)
    void startResetPasswordActivity() {
        ((LoginFlowActivity)getActivity()).gotoForgotPassword();
    }

    /**
     * Requires a BaseActivity host whose support action bar is present.
     */
    private void configureToolbar() {
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.app_name));
    }
}
