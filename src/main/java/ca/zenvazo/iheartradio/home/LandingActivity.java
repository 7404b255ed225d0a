/*
 * Welcome screen that offers login, account creation or skipping login. onCreate binds the
 * buttons, injects the controllers, resets the player and, when opened from the splash with a
 * logged-in account, starts category selection or home at once. Login and create-account open the
 * login flow with a fragment type, while skip marks login as skipped and routes the same way as
 * the logged-in case.
 */
package ca.zenvazo.iheartradio.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class LandingActivity extends BaseActivity {

	@ItchInject AccountController accountController;
	@ItchInject PlayerController playerController;
	@ItchInject AnalyticsController analyticsController;

	Boolean fromSplash;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_landing);
		ButterKnife.bind(this);
		AndroidScope.get().inject(this);
		playerController.reset();
		// fromSplash is a Boolean, so unboxing throws a NullPointerException if it was never
		// assigned. Category selection wins over home whenever the controller reports that
		// preferred categories are still needed.
		if(fromSplash && accountController.isLoggedIn()) {
			if(accountController.shouldSelectPreferredCategories()) {
				startActivity(Henson.with(this).gotoSelectCategoriesActivity().build());
			} else {
				startActivity(Henson.with(this).gotoHomeActivity().build());
			}
		}

		// Runs even when onCreate has just started another activity, so the welcome page is
		// tracked on every creation.
		analyticsController.trackPage(AnalyticsController.Page.WELCOME, null);
	}

	@OnClick(R.id.btn_login)
	void login() {
		// Fragment type 1: login
		startActivity(
				Henson.with(this)
						.gotoLoginFlowActivity()
						.fragmentType(1)
						.build());
		// overridePendingTransition must follow startActivity directly for the fade to apply to
		// that transition.
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@OnClick(R.id.btn_create_account)
	void createAccount() {
		// Fragment type 2: account creation
		startActivity(
				Henson.with(this)
						.gotoLoginFlowActivity()
						.fragmentType(2)
						.build());
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super runs first, then the skipped flag is reset, so leaving this screen with back never
		// keeps login marked as skipped.
		accountController.setLoginSkipped(false);
	}

	@Override
	protected boolean shouldCheckKillswitch() {
		return false;
	}

	@OnClick(R.id.btn_skip_login)
	void skipLogin() {
		fromSplash = false;
		// The skipped flag is set before the category check and navigation, which follow the same
		// branch order as onCreate.
		accountController.setLoginSkipped(true);
		if(accountController.shouldSelectPreferredCategories()) {
			startActivity(Henson.with(this).gotoSelectCategoriesActivity().build());
		} else {
			startActivity(Henson.with(this).gotoHomeActivity().build());
		}
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
