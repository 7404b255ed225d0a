package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.model.UserProfile;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Login state, skip-login flag and the profile of the current user.
 */
public interface AuthenticationService {

    /**
     *
     * @return true when we have finished to check the log state, false otherwise.
     */
    Boolean isLogged();

    boolean isLoginSkipped();

    void setLoginSkipped(boolean val);

    /**
     * Trigger the loading of the user profile
     */
    void loadUserProfile();

    /**
     * Check if the user is verified
     * @return true if verified, false otherwise
     */
    boolean isVerified();

    /**
     * Return the status of the authentication service.  Note
     * that user profile detail is accessible via ${userProfileObservable}.
     * @return current state (true=LOGGED, false=NOT_LOGGED) of authentication service
     */
    SCRATCHObservable<Boolean> loggedStateObservable();

    /**
     * Return the profile details of the current user.
     */
    UserProfile userProfile();

    /**
     * Return a sequence representing various updates to this profile
     * @return the current sequence of profile updates
     */
    SCRATCHObservable<UserProfile> userProfileObservable();

    boolean isChangePasswordAvailable();

    /**
     * AndroidUserProfileService calls this with each profile it builds from an account info
     * response.
     */
    void updateUserProfile(UserProfile userProfile);

    /**
     * Takes no uid, unlike UserProfileService.triggerUserProfileRefresh.
     */
    void triggerUserProfileRefresh();

    /**
     * Emits Void, so subscribers get only the signal that a refresh was requested.
     */
    SCRATCHObservable<Void> triggerUserProfileRefreshObservable();
}
