/*
 * Stand-in for the Krux SDK's command of a page view, kept by EventAggregatorCore.
 */
package com.krux.androidsdk.aggregator;

import android.os.Bundle;

public class TrackPageViewCommand {
    public final String pageName;
    public final Bundle pageData;
    public final Bundle kruxKeys;

    public TrackPageViewCommand(String pageName, Bundle pageData, Bundle kruxKeys) {
        this.pageName = pageName;
        this.pageData = pageData;
        this.kruxKeys = kruxKeys;
    }
}
