/*
 * Builds one playable media item per station, tries to give each one the station logo as an icon,
 * and hands the finished list to a callback. execute() creates the icon-less items and one
 * logo-loading operation per station. It then subscribes to the combined finish events of all
 * operations and starts them. When the combined event fires, the items rebuilt with icons are
 * delivered and the timeout is removed. A main-thread timer posted at the start cancels every
 * operation after DOWNLOAD_COVER_TIMEOUT and delivers the icon-less items instead; execute() only
 * appends to the instance lists and never clears them.
 */
package ca.zenvazo.iheartradio.auto;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.GlideBitmapWithBackgroundColorTarget;
import ca.zenvazo.iheartradio.ObservableCombineN;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.SCRATCHAbstractOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;
import com.dralanor.scratch.core.operation.SCRATCHOperationResultResponse;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

import java.util.ArrayList;
import java.util.List;

@ItchInjectable
public class StationProvider {

    /**
     * Five seconds: if the combined finish event has not fired 5000 ms after execute() begins, the
     * timeout path delivers the icon-less list.
     */
    private static int DOWNLOAD_COVER_TIMEOUT = 5000; // in milliseconds
    @ItchInject SCRATCHOperationQueue operationQueue;
    @ItchInject UiThreadDispatchQueue uiThreadDispatchQueue;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Timeout path: cancelling each operation makes late bitmaps be ignored through the
     * isCancelled() check and clears any started Glide load, then the items built without icons
     * are delivered.
     */
    Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            for (SCRATCHAbstractOperation operation : operationList) {
                operation.cancel();
            }
            playableItemsCallback.onPlayableItemsCreated(mediaItems);
        }
    };

    private Context context;
    /**
     * Icon-less items, one per station in station order; the list is complete before any operation
     * starts, so it is ready whenever the timeout fires.
     */
    private List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
    private List<MediaBrowserCompat.MediaItem> mediaItemsWithPictures = new ArrayList<>();
    private List<SCRATCHAbstractOperation> operationList = new ArrayList<>();
    private List<SCRATCHObservable<SCRATCHOperationResult<MediaBrowserCompat.MediaItem>>> didFinishEvents = new ArrayList<>();
    private List<StationViewData> stations;
    private MusicProvider.PlayableItemsCallback playableItemsCallback;

    public StationProvider(List<StationViewData> stations, Context context, MusicProvider.PlayableItemsCallback playableItemsCallback) {
        this.playableItemsCallback = playableItemsCallback;
        this.context = context;
        this.stations = stations;
        AndroidScope.get().inject(this);
    }

    public void execute() {
        // Posted before the loop, so the timeout covers item setup as well as the downloads.
        handler.postDelayed(cancelRunnable, DOWNLOAD_COVER_TIMEOUT);

        for (final StationViewData station : stations) {
            Bundle extra = new Bundle();
            // The station object travels in the extras under the key "Station"; the media id is
            // its callsign.
            extra.putSerializable("Station", station);
            final MediaDescriptionCompat.Builder stationDescriptionBuilder = new MediaDescriptionCompat.Builder()
                    .setMediaId(station.callsign())
                    .setExtras(extra)
                    .setTitle(station.name());

            SCRATCHAbstractOperation stationOperation = getAbstractOperation(station, stationDescriptionBuilder);
            didFinishEvents.add(stationOperation.didFinishEvent());
            operationList.add(stationOperation);
            // Built from the builder before any icon is set, so this fallback item keeps no icon
            // even after the operation later sets one on the same builder.
            mediaItems.add(new MediaBrowserCompat.MediaItem(stationDescriptionBuilder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }

        ObservableCombineN<SCRATCHOperationResult<MediaBrowserCompat.MediaItem>> loadingCoversFinishEvents = new ObservableCombineN<>(didFinishEvents);
        loadingCoversFinishEvents.subscribeOnce(new SCRATCHObservable.Callback<ObservableCombineN.NValue<SCRATCHOperationResult<MediaBrowserCompat.MediaItem>>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, ObservableCombineN.NValue<SCRATCHOperationResult<MediaBrowserCompat.MediaItem>> eventData) {
                for (SCRATCHOperationResult<MediaBrowserCompat.MediaItem> result : eventData.getValues()) {
                    // Each success value is the station's item rebuilt with its icon.
                    mediaItemsWithPictures.add(result.getSuccessValue());
                }
                playableItemsCallback.onPlayableItemsCreated(mediaItemsWithPictures);
                // Removing the timer keeps the icon-less list from also being delivered later.
                handler.removeCallbacks(cancelRunnable);
            }
        });
        // Started only after subscribing, so the combined listener exists before any operation can
        // finish.
        for (SCRATCHAbstractOperation operation : operationList) {
            operation.start();
        }
    }

    private SCRATCHAbstractOperation getAbstractOperation(final StationViewData station, final MediaDescriptionCompat.Builder stationDescriptionBuilder) {
        return new SCRATCHAbstractOperation(operationQueue, uiThreadDispatchQueue) {

            private Target target;

            @Override
            protected void internalRun() {
                // Glide loads must be started on the main thread, so the request is posted there
                // from the operation's run.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Requests the logo as a bitmap at most 150x150 pixels, fit-centered, and
                        // passes the station's logo background color to the target, which calls
                        // back with the treated bitmap.
                        target = Glide.with(StationProvider.this.context)
                                .load(station.logoUrl())
                                .asBitmap()
                                .atMost()
                                .override(150, 150)
                                .fitCenter()
                                .into(new GlideBitmapWithBackgroundColorTarget(uiThreadDispatchQueue, station.logoBackgroundColor(), new MusicProvider.BitmapHandlingCallback() {

                                    @Override
                                    public void onBitmapDownloadedAndTreated(Bitmap bitmap) {
                                        // Once the timeout has cancelled the operation, a late
                                        // bitmap is dropped and no result is dispatched.
                                        if (!isCancelled()) {
                                            stationDescriptionBuilder.setIconBitmap(bitmap);
                                            final MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(stationDescriptionBuilder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
                                            dispatchResult(new SCRATCHOperationResultResponse<MediaBrowserCompat.MediaItem>(mediaItem));
                                        }
                                    }

                                }));
                    }
                });
            }

            @Override
            protected SCRATCHOperationResult createEmptyOperationResult() {
                return null;
            }

            @Override
            public void cancel() {
                super.cancel();
                // target is still null if cancel arrives before the UI-thread runnable has started
                // the load.
                if (target != null) {
                    Glide.clear(target);
                }
            }
        };
    }
}
