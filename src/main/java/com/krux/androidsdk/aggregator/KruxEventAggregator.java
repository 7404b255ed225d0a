package com.krux.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;

/**
 * Logs Krux Aggregator Events
 */
public class KruxEventAggregator {

    protected static EventAggregatorCore core;

    /**
     * Creates and initializes the shared core on the first call only.
     *
     * @param context the application context
     * @param site the site id
     * @param segments KruxSegments object containing your site's segments
     * @param debug debug flag
     */
    public static void initialize(Context context, String site, KruxSegments segments, boolean debug) {
        // Only the first call builds the core; later calls, even with a different site, segments
        // or debug flag, change nothing, including after close().
        if(core == null) {
            core = new EventAggregatorCore();
            core.initialize(context, site, segments, debug);
        }
    }

    /**
     * Every method below dereferences core, so calling any of them before initialize throws
     * NullPointerException.
     */
    public static void close() {
        core.close();
    }

    /**
     * Track page view
     */
    public static void trackPageView(String eventName, Bundle mainEventData, Bundle kruxKeys) {
        core.execute(new TrackPageViewCommand(eventName, mainEventData, kruxKeys));
    }

    public static void fireEvent(String eventName, Bundle kruxKeys) {
        core.execute(new FireEventCommand(eventName, kruxKeys));
    }

    public static void logEvent(String eventName) {
        core.execute(new LogEventCommand(eventName));
    }

    public static void transaction(Bundle kruxKeys) {
        core.execute(new TransactionCommand(kruxKeys));
    }

    protected static String getPublisherUuid() {
        return core.getConfig().publisherUuid;
    }

    protected static String getPixel() {
        return core.getConfig().pixel;
    }

    protected static String getEvent() {
        return core.getConfig().event;
    }

    protected static String getTransaction() {
        return core.getConfig().transaction;
    }

    protected static String getUserData() {
        return core.getConfig().userData;
    }

    protected static String getOptout() {
        return core.getConfig().optout;
    }

    protected static String getSite() {
        return core.getConfig().site;
    }

    /**
     * Forces a sync of the configuration and segments right away.
     */
    public static void syncConfigAndSegmentsNow() {
        // Goes straight to the core's synchronizer rather than through execute like the tracking
        // calls.
        core.configSynchronizer.syncNow();
    }
}
