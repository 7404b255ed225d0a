package ca.zenvazo.iheartradio.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns ACTION_HEADSET_PLUG broadcasts into plugged and unplugged callbacks. The first broadcast
 * received only records the current state, so registering does not fire a callback. Later
 * broadcasts notify the listener only when the state changes. The registered flag is bookkeeping
 * left for the caller to set and read.
 */
public class HeadsetBroadcastReceiver extends BroadcastReceiver {

    /**
     * -1 means no state seen yet, which is also the fallback when the extra is missing.
     */
    private int currentState = -1;
    private boolean registered;
    private HeadsetListener headsetListener;

    public HeadsetBroadcastReceiver(HeadsetListener headsetListener) {
        this.headsetListener = headsetListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
            int state = intent.getIntExtra("state", -1);

            if (currentState == -1) {
                currentState = state;
            } else if (currentState != state) {
                updateState(state);
            }
        }
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    /**
     * State 0 reports unplugged and 1 reports plugged; any other value is stored without a
     * callback. For example, the sequence 1, 1, 0 records 1, ignores the second 1, then calls
     * onHeadsetUnplugged.
     */
    private void updateState(int state) {
        this.currentState = state;
        if (headsetListener != null) {
            switch (currentState) {
                case 0:
                    this.headsetListener.onHeadsetUnplugged();
                    break;
                case 1:
                    this.headsetListener.onHeadsetPlugged();
                    break;
            }
        }
    }

    public interface HeadsetListener {
        void onHeadsetUnplugged();
        void onHeadsetPlugged();
    }
}
