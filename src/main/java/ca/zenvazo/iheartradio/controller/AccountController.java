/*
 * Declares the account contract: synchronous queries for login, verification and skip state,
 * observables that push login changes and profile view data, and commands to update the profile or
 * log out.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.controller.viewdata.UserProfileViewData;
import ca.zenvazo.iheartradio.model.UserProfile;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface AccountController {
    boolean isLoggedIn();

    boolean isVerified();

    boolean isLoginSkipped();

    void setLoginSkipped(boolean loginSkipped);

    String getUserId();

    boolean shouldSelectPreferredCategories();

    SCRATCHObservable<Boolean> isLoggedObservable();

    SCRATCHObservable<UserProfileViewData> userProfileObservable();

    void updateUserProfile(UserProfile userProfile);

    void logout();
}
