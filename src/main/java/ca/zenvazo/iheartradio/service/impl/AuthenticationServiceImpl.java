/*
 * Keeps the signed-in user's profile in memory as the last value of an observable and persists it
 * as JSON in key-value storage. The constructor restores any saved profile through
 * loadUserProfile, which funnels into updateUserProfile. That method publishes the profile, queues
 * a background write and refreshes the logged-in state. Being logged in means only that a profile
 * is held, and passing null to updateUserProfile logs out and clears the stored copy. A separate
 * flag records whether the login screens were skipped, and a Void observable relays profile
 * refresh requests.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.model.UserProfile;
import ca.zenvazo.iheartradio.model.UserProfileMapper;
import ca.zenvazo.iheartradio.service.AuthenticationService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.SCRATCHQueueTask;
import com.dralanor.scratch.core.operation.SCRATCHQueueTaskImpl;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

@ItchComponent(AuthenticationService.class)
public class AuthenticationServiceImpl implements AuthenticationService {

    private static final String LOGIN_SCREENS_SKIPPED_KEY = "AuthenticationService.LoginScreensSkippedKey";
    private static final String USER_PROFILE_STORAGE_KEY = "AuthenticationService.UserProfileStorageKey";
    private final SCRATCHObservableImpl<Boolean> loggedStateObservable = new SCRATCHObservableImpl<>(true);
    private final SCRATCHObservableImpl<UserProfile> userProfileObservable = new SCRATCHObservableImpl<>(true);
    /**
     * Carries no value: each triggerUserProfileRefresh call pushes null as a bare signal.
     */
    private final SCRATCHObservableImpl<Void> triggerUserProfileRefreshObservable = new SCRATCHObservableImpl<>(false);
    private final SCRATCHKeyValueStorage keyValueStorage;
    private final SCRATCHOperationQueue operationQueue;
    private final SCRATCHJsonParser jsonParser = SCRATCHConfiguration.createNewJsonParser();

    @ItchInject
    public AuthenticationServiceImpl(SCRATCHKeyValueStorage keyValueStorage,
                                     SCRATCHOperationQueue operationQueue) {
        this.keyValueStorage = keyValueStorage;
        this.operationQueue = operationQueue;

        loadUserProfile();

        // Reached only after loadUserProfile, so true here means a saved profile was restored. The
        // logged state is then pushed again with notifyEvent.
        if (isLogged()) {
            loggedStateObservable.notifyEvent(true);
        }
    }

    @Override
    public void updateUserProfile(UserProfile userProfile) {
        // Publishing first lets isLogged, which reads the observable's last result, see the new
        // profile two lines below. The disk write is only queued, so storage may briefly lag
        // memory.
        userProfileObservable.notifyEvent(userProfile);
        saveUserProfileToDisk(userProfile);
        loggedStateObservable.notifyEventIfChanged(isLogged());
    }

    @Override
    public boolean isLoginSkipped() {
        return keyValueStorage.getBoolean(LOGIN_SCREENS_SKIPPED_KEY, false);
    }

    @Override
    public void setLoginSkipped(boolean loginSkipped) {
        keyValueStorage.putBoolean(LOGIN_SCREENS_SKIPPED_KEY, loginSkipped);
    }

    @Override
    public UserProfile userProfile() {
        return userProfileObservable.getLastResult();
    }

    @Override
    public Boolean isLogged() {
        return userProfile() != null ?
                true :
                false;
    }

    @Override
    public boolean isVerified() {
        return userProfile() != null ?
                userProfile().isVerified() :
                false;
    }

    @Override
    public SCRATCHObservable<UserProfile> userProfileObservable() {
        return userProfileObservable;
    }

    @Override
    public SCRATCHObservable<Boolean> loggedStateObservable() {
        return loggedStateObservable;
    }

    @Override
    public void loadUserProfile() {
        String rawProfile = keyValueStorage.getString(USER_PROFILE_STORAGE_KEY, null);
        if (rawProfile != null) {
            SCRATCHJsonRootNode rootNode = jsonParser.parse(rawProfile);
            // A missing key, or a parse result without a JSON object, leaves the current profile
            // untouched.
            if (rootNode.getObject() != null) {
                updateUserProfile(UserProfileMapper.toObject(rootNode.getObject()));
            }
        }
    }

    @Override
    public boolean isChangePasswordAvailable() {
        // True only when a profile is held and its login provider is exactly "site".
        return userProfile() != null && userProfile().loginProvider().equals("site");
    }

    @Override
    public void triggerUserProfileRefresh() {
        triggerUserProfileRefreshObservable.notifyEvent(null);
    }

    @Override
    public SCRATCHObservable<Void> triggerUserProfileRefreshObservable() {
        return triggerUserProfileRefreshObservable;
    }

    private void saveUserProfileToDisk(final UserProfile userProfile) {
        // Runs on the operation queue at background priority. The profile is captured when the
        // task is queued, so each later update queues its own write.
        operationQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                // A null profile stores null under the profile key, so the next loadUserProfile
                // finds nothing and the user stays logged out.
                if (userProfile != null) {
                    SCRATCHJsonNode jsonNode = UserProfileMapper.fromObject(userProfile);
                    keyValueStorage.putString(USER_PROFILE_STORAGE_KEY, jsonNode.toString());
                } else {
                    keyValueStorage.putString(USER_PROFILE_STORAGE_KEY, null);
                }
            }
        });
    }
}
