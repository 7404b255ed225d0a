/*
 * Shows the settings screen. onCreateView inflates the layout, binds the views, fills the version
 * label, Wi-Fi-only switch, scan mode label and profile button from the injected controllers, and
 * records a page view. The click handlers wired by the binder change settings (cellular streaming,
 * scan mode), open the login flow or the user profile through the hosting SettingsActivity, or
 * open the terms, privacy and about pages in a Custom Tab. The injected controllers must be set
 * before onCreateView runs, since it reads all three of them.
 */
package ca.zenvazo.iheartradio.settings.profile;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.ScanMode;
import ca.zenvazo.iheartradio.controller.SettingsController;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class SettingsFragment extends BaseFragmentWithDialogCallbacks {

    @ItchInject
    SettingsController settingsController;

    @ItchInject
    AccountController accountController;

    @ItchInject
    AnalyticsController analyticsController;

    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;

    @BindView(R.id.switch_wifi_only)
    Switch switchWifiOnly;

    @BindView(R.id.btn_my_profile)
    TextView profileButton;

    @BindView(R.id.settings_scan_mode)
    TextView scanMode;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.activity_settings_content, container, false);

        // Must run before any view field is used below, because the fields stay null until the
        // binder assigns them.
        ButterKnife.bind(this, view);

        try {
            // Flags 0 requests only the basic package info, which is enough to read versionName
            // and versionCode.
            final PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            final String versionName = pInfo.versionName;
            final int versionCode = pInfo.versionCode;
            // With versionName 2.1 and versionCode 45, the label reads as the version string, a
            // space, then 2.1 (45).
            tvVersionNumber.setText(TextUtils.concat(getString(R.string.version), " ", versionName, " (", String.valueOf(versionCode), ")"));
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing. If the version is not available, we just won't print it
        }

        // The switch shows the inverse of the cellular setting: checked means Wi-Fi only, that is,
        // cellular streaming is disabled.
        switchWifiOnly.setChecked(!settingsController.isCellularStreamingEnabled());

        configureToolbar();

        // Called on every view creation with null as the second argument, so recreating the view
        // records the page again.
        analyticsController.trackPage(AnalyticsController.Page.SETTINGS, null);

        setScanModeLabelText();

        // Users who skipped login see the profile button relabelled as login; profileButtonClicked
        // checks the same flag to decide where to go.
        if (accountController.isLoginSkipped()) {
            profileButton.setText(getString(R.string.login));
        }

        return view;
    }

    private void configureToolbar() {
        // The cast to SettingsActivity means any other host activity throws ClassCastException
        // here.
        getActivity().setTitle(R.string.settings_screen_title);
        ((SettingsActivity) getActivity()).setToolbarIconAsX();
    }

    @OnClick(R.id.btn_my_profile)
    void profileButtonClicked() {
        // Users who skipped login go to the landing activity with fromSplash set to false;
        // logged-in users are sent to the profile through the host activity.
        if (accountController.isLoginSkipped()) {
            getActivity().startActivity(Henson.with(getActivity())
                    .gotoLandingActivity()
                    .fromSplash(false)
                    .build()
            );
        } else {
            ((SettingsActivity) getActivity()).gotoUserProfile();
        }
    }

    @OnClick(R.id.switch_wifi_only)
    public void onWifiOnlyToggled(final Switch v) {
        // Stores the inverse of the checked state, mirroring onCreateView: checking the switch
        // disables cellular streaming.
        settingsController.enableCellularStreaming(!v.isChecked());
    }

    @OnClick(R.id.btn_terms)
    void onTermsClicked() {
        openBrowser(getString(R.string.url_terms_of_use));
    }

    @OnClick(R.id.btn_privacy)
    void onPrivacyClicked() {
        openBrowser(getString(R.string.url_privacy_policy));
    }

    @OnClick(R.id.btn_about_us)
    void onAboutUsClicked() {
        openBrowser(getString(R.string.url_about_us));
    }

    @OnClick(R.id.settings_scan_mode_container)
    void scanModeClicked() {
        toggleScanMode();
    }

    private void toggleScanMode() {
        // Flips between the two modes: SCAN_FOR_YOU_STATIONS becomes SCAN_FAVORITES_STATIONS, and
        // any other value becomes SCAN_FOR_YOU_STATIONS; the label is refreshed right after so it
        // matches the stored mode.
        settingsController.setScanMode(settingsController.scanMode() == ScanMode.SCAN_FOR_YOU_STATIONS ? ScanMode.SCAN_FAVORITES_STATIONS : ScanMode.SCAN_FOR_YOU_STATIONS);
        setScanModeLabelText();
    }

    private void setScanModeLabelText() {
        // Any mode other than SCAN_FOR_YOU_STATIONS is shown with the favorites-only label.
        scanMode.setText(settingsController.scanMode() == ScanMode.SCAN_FOR_YOU_STATIONS ? getString(R.string.settings_scanning_mode_for_you) : getString(R.string.settings_scanning_mode_favorites_only));
    }

    private void openBrowser(final String uri) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The tab's toolbar uses the app's primary colour, and the animations slide the page in
        // from the right on open and out to the right on exit.
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setStartAnimations(getActivity(), R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(getActivity(), R.anim.slide_in_left, R.anim.slide_out_right);
        builder.setShowTitle(true);
        final CustomTabsIntent customTabsIntent = builder.build();

        customTabsIntent.launchUrl(getActivity(), Uri.parse(uri));
    }

    /**
     * Required by the base class; neither dialog callback does anything on this screen.
     */
    @Override
    protected void onOkClicked() {

    }

    @Override
    protected void onCancelClicked() {

    }
}
