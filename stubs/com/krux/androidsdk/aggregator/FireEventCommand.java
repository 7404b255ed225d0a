/*
 * Stand-in for the Krux SDK's command of a fired event, kept by EventAggregatorCore.
 */
package com.krux.androidsdk.aggregator;

import android.os.Bundle;

public class FireEventCommand {
    public final String eventName;
    public final Bundle kruxKeys;

    public FireEventCommand(String eventName, Bundle kruxKeys) {
        this.eventName = eventName;
        this.kruxKeys = kruxKeys;
    }
}
