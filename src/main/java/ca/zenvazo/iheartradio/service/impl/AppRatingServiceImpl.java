/*
 * Decides when to invite the user to rate the app by counting listening sessions per app version
 * in key-value storage. The constructor wires two subscriptions: lifecycle events arm or disarm
 * session counting, and player state events record a session on the first PLAYING after arming.
 * Each recorded session bumps the stored counter and re-checks the threshold, which can push true
 * to the invite observable. ratingCompleted stores a sentinel that stops further counting for that
 * version.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.service.AppRatingService;
import ca.zenvazo.iheartradio.service.ApplicationStateService;
import ca.zenvazo.iheartradio.service.LifecycleService;
import ca.zenvazo.iheartradio.service.PlayerService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ItchComponent(AppRatingService.class)
public class AppRatingServiceImpl implements AppRatingService {
    /**
     * Prefixed to the major.minor version to form one counter key per version, e.g.
     * "AppRatingService.NumberOfSessionsForAppVersion_v4.2".
     */
    private static final String NUMBER_OF_SESSSIONS_FOR_APP_VERSION_BASE_KEY = "AppRatingService.NumberOfSessionsForAppVersion_v";
    private static final int SHOW_RATING_SESSION_COUNT = 5;
    /**
     * Sentinel stored in place of the count once rating is done. Being negative, it never reaches
     * the threshold, and it blocks further increments.
     */
    private static final int APP_RATING_COMPLETED = -1;

    private final SCRATCHObservableImpl<Boolean> shouldShowRatingInviteObservable = new SCRATCHObservableImpl<>(true);
    private final SCRATCHKeyValueStorage keyValueStorage;
    private final ApplicationStateService applicationStateService;

    /**
     * Starts true, so the first PLAYING state after construction counts as a session even before
     * any foreground event.
     */
    private boolean registerSessionOnNextPlayback = true;

    @ItchInject
    public AppRatingServiceImpl(LifecycleService lifecycleService, PlayerService playerService,
                                SCRATCHKeyValueStorage keyValueStorage,
                                ApplicationStateService applicationStateService) {
        this.keyValueStorage = keyValueStorage;
        this.applicationStateService = applicationStateService;

        lifecycleService.applicationState().subscribe(new SCRATCHObservable.Callback<LifecycleService.ApplicationState>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, LifecycleService.ApplicationState applicationState) {
                // Coming to the foreground arms counting and re-checks the stored count. Any other
                // state disarms counting, so playback there adds no session.
                if (applicationState == LifecycleService.ApplicationState.FOREGROUND) {
                    registerSessionOnNextPlayback = true;
                    validateShowRatingInvite();
                } else {
                    registerSessionOnNextPlayback = false;
                }
            }
        });

        // A session is only counted once playback starts after the app comes to the foreground.
        playerService.getPlayerState().subscribe(new SCRATCHObservable.Callback<PlayerState>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, PlayerState playerState) {
                if (registerSessionOnNextPlayback && playerState == PlayerState.PLAYING) {
                    registerNewSession();
                    registerSessionOnNextPlayback = false;
                }
            }
        });
    }

    private void registerNewSession() {
        String keyForCurrentAppVersion = getNumberOfSessionsForCurrentAppVersionKey();

        if (keyForCurrentAppVersion != null) {
            int numberOfActivationsForCurrentAppVersion = keyValueStorage.getInt(keyForCurrentAppVersion, 0);

            // Example: a stored 4 becomes 5, and the check that follows finds 5 >= 5 and pushes
            // true.
            if (numberOfActivationsForCurrentAppVersion != APP_RATING_COMPLETED) {
                keyValueStorage.putInt(keyForCurrentAppVersion, numberOfActivationsForCurrentAppVersion + 1);
                validateShowRatingInvite();
            }
        }
    }

    private void validateShowRatingInvite() {
        String keyForCurrentAppVersion = getNumberOfSessionsForCurrentAppVersionKey();
        int numberOfActivationsForCurrentAppVersion = keyValueStorage.getInt(keyForCurrentAppVersion, 0);

        if (numberOfActivationsForCurrentAppVersion >= SHOW_RATING_SESSION_COUNT) {
            shouldShowRatingInviteObservable.notifyEventIfChanged(true);
        }
    }

    private String getNumberOfSessionsForCurrentAppVersionKey() {
        String appVersion = applicationStateService.appVersion();
        // Matches single digits only: "4.2.1" yields the key suffix "4.2". "10.1" does not match,
        // so the method returns null, which registerNewSession treats as nothing to count.
        Pattern p = Pattern.compile("^(\\d)\\.(\\d)");
        Matcher m = p.matcher(appVersion);
        String major;
        String minor;

        // The pattern fixes groupCount() at 2, so only find() decides the outcome.
        if (m.find() && m.groupCount() == 2) {
            major = m.group(1);
            minor = m.group(2);
        } else {
            return null;
        }
        return NUMBER_OF_SESSSIONS_FOR_APP_VERSION_BASE_KEY + major + "." + minor;
    }

    /**
     * Returns an observable which tells the app when the user should be requested to rate the app
     *
     * @return Should display the app rating invite.
     */
    @Override
    public SCRATCHObservable<Boolean> shouldShowRatingInviteObservable() {
        return shouldShowRatingInviteObservable;
    }

    /**
     * The users completed the app rating process and we should mark this as true for the current app version
     */
    @Override
    public void ratingCompleted() {
        // Overwrites the counter with the sentinel, so later sessions for this version are neither
        // counted nor able to re-trigger the invite.
        keyValueStorage.putInt(getNumberOfSessionsForCurrentAppVersionKey(), APP_RATING_COMPLETED);
        shouldShowRatingInviteObservable.notifyEventIfChanged(false);
    }
}
