package ca.zenvazo.iheartradio.service;

import java.util.Map;

/**
 * Defines the methods to access to the Analytics framework
 */
public interface AnalyticsService {

    /**
     * Return the generated krux segment string
     * @return generated krux segment string
     */
    String kruxSegment();

    /**
     * Return the advertising identifier
     * @return advertising identifier
     */
    String advertisingIdentifier();

    /**
     * Cue a new page in Adobe analytics
     * @param pageName the name of the page
     * @param contextData the contextual information passed along the tracking
     */
    void trackPage(String pageName, Map<String, String> contextData);

    /**
     * Cue a new event in Adobe analytics
     * @param eventName the name of the event
     * @param contextData the contextual information passed along the tracking
     */
    void trackAction(String eventName, Map<String, String> contextData);

    /**
     * Records a Krux page view for app launch.
     */
    void kruxTrackAppOpen();

    /**
     * pageName becomes the Krux page name for the station change.
     */
    void kruxTrackStationChange(String pageName);

    /**
     * eventUID is used both as the fired event id and as a parameter.
     */
    void kruxFireEvent(String eventUID, String seriesName);

}
