/*
 * Provider whose get builds a new UserProfileController on each call, so no instance is shared
 * between requests.
 */
package ca.zenvazo.iheartradio.controller;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;

public final class UserProfileController_ItchProvider extends ItchNewInstanceProvider<UserProfileController> {

    @Override
    public UserProfileController get() {
        UserProfileController instance = new UserProfileController();
        return instance;
    }

}
