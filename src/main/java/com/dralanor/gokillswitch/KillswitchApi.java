package com.dralanor.gokillswitch;

import com.dralanor.gokillswitch.internal.KillswitchInfo;

/**
 * Asks the kill-switch service what to do with this version of the app.
 */
public interface KillswitchApi {
    void startKillSwitchRequest(KillSwitchCallback callback);

    interface KillSwitchCallback {
        void onKillSwitchInfoReceived(KillswitchInfo killswitchInfo);

        void onKillSwitchInfoFailed();
    }
}
