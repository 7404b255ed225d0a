/*
 * Shows the membership intro screen inside the login flow. onCreate injects dependencies and logs
 * the page view, and onCreateView inflates the layout, binds the two buttons through the generated
 * binder and sets the toolbar title. Each button passes navigation to the hosting
 * LoginFlowActivity, so only that activity can host this fragment.
 */
package ca.zenvazo.iheartradio.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class OneMembershipIntroFragment extends BaseFragment {

    @ItchInject
    AnalyticsController analyticsController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills analyticsController, which is null until this runs, so it must come before the
        // tracking call.
        AndroidScope.get().inject(this);
        analyticsController.trackPage(AnalyticsController.Page.OM_INTRO, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here would add it twice.
        final View v = inflater.inflate(R.layout.activity_one_membership_intro, container, false);
        ButterKnife.bind(this, v);
        configureToolbar();
        return v;
    }

    /**
     * Needs a BaseActivity host with a support action bar; otherwise the cast or the setTitle call
     * fails.
     */
    private void configureToolbar() {
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.app_name));
    }

    /**
     * The cast throws ClassCastException if the host is not a LoginFlowActivity.
     */
    @OnClick(R.id.btn_start)
    void start() {
        ((LoginFlowActivity)getActivity()).gotoCreateAccount();
    }

    @OnClick(R.id.btn_read_more)
    void readMore() {
        ((LoginFlowActivity)getActivity()).gotoOneMembershipReadMore();
    }
}
