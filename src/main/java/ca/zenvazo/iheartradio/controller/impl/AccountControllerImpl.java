/*
 * Adapts the authentication service and the category controller to the account controller
 * contract, mostly by forwarding each call to one of them. Login state, the skip flag,
 * verification and the user profile are all read from and written to the authentication service,
 * so this class keeps only its two injected references. Logging out is done by storing a null
 * profile. The profile stream is re-exposed as view data by wrapping each emitted profile in a
 * UserProfileViewDataImpl.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.viewdata.UserProfileViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.UserProfileViewDataImpl;
import ca.zenvazo.iheartradio.model.UserProfile;
import ca.zenvazo.iheartradio.service.AuthenticationService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.event.SCRATCHFunction;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Registered with the Itch container as the AccountController implementation; the matching
 * _ItchProvider builds it through the injected constructor below.
 */
@ItchComponent(AccountController.class)
public class AccountControllerImpl implements AccountController {

    private AuthenticationService authenticationService;

    private CategoryController categoryController;

    @ItchInject
    public AccountControllerImpl(AuthenticationService authenticationService, CategoryController categoryController) {
        this.authenticationService = authenticationService;
        this.categoryController = categoryController;
    }

    @Override
    public SCRATCHObservable<Boolean> isLoggedObservable() {
        return authenticationService.loggedStateObservable();
    }

    @Override
    public boolean isLoginSkipped() {
        return authenticationService.isLoginSkipped();
    }

    @Override
    public void setLoginSkipped(boolean loginBeenSkipped) {
        authenticationService.setLoginSkipped(loginBeenSkipped);
    }

    @Override
    public boolean isLoggedIn() {
        return authenticationService.isLogged();
    }

    @Override
    public boolean shouldSelectPreferredCategories() {
        // The only method that goes to the category controller rather than the authentication
        // service.
        return categoryController.shouldSelectPreferredCategories();
    }

    @Override
    public void updateUserProfile(UserProfile userProfile) {
        authenticationService.updateUserProfile(userProfile);
    }

    @Override
    public String getUserId() {
        // The profile is read twice: once for the null check and once for its uid. With no stored
        // profile the result is null, otherwise it is that profile's uid.
        return authenticationService.userProfile() != null ? authenticationService.userProfile().uid() : null;
    }

    @Override
    public void logout() {
        // There is no separate logout call on the service; clearing the profile goes through the
        // same update path as updateUserProfile.
        authenticationService.updateUserProfile(null);
    }

    @Override
    public boolean isVerified() {
        return authenticationService.isVerified();
    }

    @Override
    public SCRATCHObservable<UserProfileViewData> userProfileObservable() {
        // Each emitted profile is wrapped in a new UserProfileViewDataImpl, so subscribers receive
        // view data rather than the model object.
        return  authenticationService.userProfileObservable().map(new SCRATCHFunction<UserProfile, UserProfileViewData>() {
            @Override
            public UserProfileViewData apply(UserProfile input) {
                return new UserProfileViewDataImpl(input);
            }
        });
    }
}
