/*
 * Requests a fresh profile load for the given user ID.
 */
package ca.zenvazo.iheartradio.service;

public interface UserProfileService {

    void triggerUserProfileRefresh(String uid);
}
