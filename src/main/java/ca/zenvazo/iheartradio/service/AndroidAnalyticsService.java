/*
 * Sends app analytics to two SDKs: Adobe Analytics for page and action tracking, and Krux for page
 * views, events and audience segments. The constructor initializes Krux and starts a background
 * lookup of the Google advertising ID. Both results arrive asynchronously and are pushed into
 * observables, and kruxSegment and advertisingIdentifier read each one back as its last value. The
 * Krux key passed to initialize is chosen by language once, at construction. The page-view labels
 * and kruxFireEvent's site_name are chosen again on each call.
 */
package ca.zenvazo.iheartradio.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.adobe.mobile.Analytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.krux.androidsdk.aggregator.KruxEventAggregator;
import com.krux.androidsdk.aggregator.KruxSegments;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Analytics service for android that support both the Krux tracking framework and the Adobe tracking framework
 */
public class AndroidAnalyticsService implements AnalyticsService {

    private SCRATCHObservableImpl<String> kruxSegmentsObservable;
    private SCRATCHObservableImpl<String> adIdentidierObservable;

    private Environment environment;

    public AndroidAnalyticsService(final Context context, Environment environment) {
        this.kruxSegmentsObservable = new SCRATCHObservableImpl<>(true);
        this.adIdentidierObservable = new SCRATCHObservableImpl<>(true);
        this.environment = environment;

        // Krux delivers the formatted segment string through this callback after initialize;
        // storing it in the observable is what lets kruxSegment return it later.
        KruxSegments kruxSegmentsCallback = new KruxSegments() {
            @Override
            public void getSegments(String segments) {
                Log.d("AndroidAnalyticsService", "Krux formatted segments: " + segments);
                kruxSegmentsObservable.notifyEvent(segments);
            }
        };

        KruxEventAggregator.initialize(context, environment.kruxAPIKey(isFrench()), kruxSegmentsCallback, false);

        // The advertising ID lookup blocks and must not run on the main thread, so it runs on
        // AsyncTask's background executor. When Play services is unavailable or the lookup fails,
        // the exception is only printed and no ID is pushed. A null info object pushes null.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    String id = adInfo != null ? adInfo.getId() : null;
                    Log.d("AndroidAnalyticsService", "fetched ad id : " + id);
                    adIdentidierObservable.notifyEvent(id);
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public String kruxSegment() {
        return kruxSegmentsObservable.getLastResult();
    }

    @Override
    public String advertisingIdentifier() {
        return adIdentidierObservable.getLastResult();
    }

    @Override
    public void trackPage(String pageName, Map<String, String> contextData) {
        // Adobe's trackState takes a Map<String, Object>. Java generics are invariant, so a
        // Map<String, String> cannot be passed as one, and the entries are copied into a new map.
        HashMap<String, Object> contextDataConverted = new HashMap<>();
        contextDataConverted.putAll(contextData);

        Analytics.trackState(pageName, contextDataConverted);

    }

    @Override
    public void trackAction(String eventName, Map<String, String> contextData) {
        HashMap<String, Object> contextDataConverted = new HashMap<>();
        contextDataConverted.putAll(contextData);

        Analytics.trackAction(eventName, contextDataConverted);
    }

    @Override
    public void kruxTrackAppOpen() {
        final Bundle bundle = new Bundle();
        // The label depends on the language PlatformUtils reports at call time. The custom-params
        // bundle is sent empty.
        bundle.putString("open_app", isFrench() ? "iheartradio_fr_android" : "iheartradio_en_android");
        final Bundle customParams = new Bundle();
        KruxEventAggregator.trackPageView("home", bundle, customParams);
    }

    @Override
    public void kruxTrackStationChange(String pageName) {
        final Bundle bundle = new Bundle();
        bundle.putString("station_change", isFrench() ? "iheartradio_fr_android" : "iheartradio_en_android");
        final Bundle customParams = new Bundle();
        KruxEventAggregator.trackPageView(pageName, bundle, customParams);
    }

    private boolean isFrench() {
        return PlatformUtils.isFrench();
    }

    @Override
    public void kruxFireEvent(String eventUID, String seriesName) {
        final Bundle bundle = new Bundle();
        // site_name carries the Krux API key for the current language, read again on each call.
        bundle.putString("site_name", environment.kruxAPIKey(isFrench()));
        bundle.putString("series_name", seriesName);
        bundle.putString("event_uid", eventUID);
        KruxEventAggregator.fireEvent(eventUID, bundle);
    }

}
