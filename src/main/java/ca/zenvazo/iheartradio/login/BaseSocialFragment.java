/*
 * Hosts the Facebook, Twitter and Google sign-in buttons shared by the login and account-creation
 * screens. Each choice is passed to the hosting LoginFlowActivity and recorded as an analytics
 * action, and isLoginActivity decides whether that action is a login or a create-account event.
 * Google sign-in first needs GET_ACCOUNTS; when it is missing, the answer comes back through
 * onRequestPermissionsResult or through onActivityResult under ACTIVITY_REQUEST_PERMISSION. A
 * RESULT_OK under ACTIVITY_REQUEST_COMPLETE_ACCOUNT hands the returned data to
 * completeRegistration. Every handler casts getActivity(), so the fragment must be hosted by a
 * LoginFlowActivity.
 */
package ca.zenvazo.iheartradio.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import butterknife.OnClick;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.environment.Environment;

import com.gigya.socialize.android.GSAPI;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class BaseSocialFragment extends BaseLoginFragment {
    private static final String TAG = "SocialActivity";

    public static final int ACTIVITY_REQUEST_PERMISSION = 1;
    public static final int ACTIVITY_REQUEST_COMPLETE_ACCOUNT = 2;

    @ItchInject
    Environment environment;
    @ItchInject
    AnalyticsController analyticsController;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GSAPI.getInstance().initialize(getActivity(), environment.gigyaApiKey());

        // Fills the @ItchInject fields; the click handlers below rely on analyticsController being
        // set.
        AndroidScope.get().inject(this);
    }

    @OnClick(R.id.login_facebook)
    void facebookLogin() {
        ((LoginFlowActivity) getActivity()).loginWithProvider(LoginProvider.FACEBOOK);

        // A LoginFragment instance reports FACEBOOK_LOGIN, and any other subclass reports
        // FACEBOOK_CREATE_ACCOUNT.
        if (isLoginActivity()) {
            analyticsController.trackAction(AnalyticsController.Action.FACEBOOK_LOGIN);
        } else {
            analyticsController.trackAction(AnalyticsController.Action.FACEBOOK_CREATE_ACCOUNT);
        }
    }

    @OnClick(R.id.login_twitter)
    void twitterLogin() {
        ((LoginFlowActivity) getActivity()).loginWithProvider(LoginProvider.TWITTER);
        if (isLoginActivity()) {
            analyticsController.trackAction(AnalyticsController.Action.TWITTER_LOGIN);
        } else {
            analyticsController.trackAction(AnalyticsController.Action.TWITTER_CREATE_ACCOUNT);
        }
    }

    @OnClick(R.id.login_google)
    void googleLogin() {
        // With the permission granted, the Google login and its analytics action run at once.
        // Otherwise only the permission request is made, and login resumes in the result callbacks
        // without an analytics action.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission already granted
            ((LoginFlowActivity) getActivity()).loginWithProvider(LoginProvider.GOOGLEPLUS);
            if (isLoginActivity()) {
                analyticsController.trackAction(AnalyticsController.Action.GOOGLE_LOGIN);
            } else {
                analyticsController.trackAction(AnalyticsController.Action.GOOGLE_CREATE_ACCOUNT);
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS},
                    ACTIVITY_REQUEST_PERMISSION);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current grant state decides the outcome; requestCode and grantResults are not
        // consulted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED) {
            ((LoginFlowActivity) getActivity()).loginWithProvider(LoginProvider.GOOGLEPLUS);
        } else {
            ((LoginFlowActivity) getActivity()).displayError(GSErrorCodes.PERMISSION_REQUIRED, getString(R.string.permission_required_google));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REQUEST_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                ((LoginFlowActivity) getActivity()).loginWithProvider(LoginProvider.GOOGLEPLUS);
            } else {
                ((LoginFlowActivity) getActivity()).displayError(GSErrorCodes.PERMISSION_REQUIRED, getString(R.string.permission_required_google));
            }
        }

        // Only a successful return is acted on; a cancelled completion screen causes nothing here.
        if (requestCode == ACTIVITY_REQUEST_COMPLETE_ACCOUNT && resultCode == Activity.RESULT_OK) {
            ((LoginFlowActivity) getActivity()).completeRegistration(data);
        }
    }

    /**
     * True for LoginFragment and its subclasses, false for any other BaseSocialFragment.
     */
    private boolean isLoginActivity() {
        return this instanceof LoginFragment;
    }
}
