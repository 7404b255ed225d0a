/*
 * Injector whose inject does nothing, as UserProfileController has no fields to fill; it only
 * hands its scope to ItchInjector.
 */
package ca.zenvazo.iheartradio.controller;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class UserProfileController_ItchInjector extends ItchInjector<UserProfileController> {

    public UserProfileController_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(UserProfileController instance) {
    }
}
