/*
 * Builds the browse-tree items that AndroidAutoService returns: a fixed root menu, browsable
 * category and mood entries, and playable station items. Category and mood entries get an id made
 * of a prefix plus the name. The view data is stored in a map under that id, so
 * getSelectedCategory or getSelectedMood can recover it when a client later opens that entry.
 * Station lists go to a StationProvider, whose results come back through PlayableItemsCallback.
 */
package ca.zenvazo.iheartradio.auto;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ItchInjectable
public class MusicProvider {

    /**
     * AndroidAutoService compares these ids case-insensitively. The fields are not final, so
     * reassigning one would change routing for every caller.
     */
    public static String MEDIA_ID_FAVOURITE_STATIONS = "MEDIA_ID_FAV_STATIONS";
    public static String MEDIA_ID_FOR_YOU_STATIONS = "MEDIA_ID_FOR_YOU_STATIONS";
    public static String MEDIA_ID_RECENTLY_PLAYED = "MEDIA_ID_RECENTLY_PLAYED";
    public static String MEDIA_ID_NEAR_YOU = "MEDIA_ID_NEAR_YOU";
    public static String MEDIA_ID_LIVE_RADIO = "MEDIA_ID_LIVE_RADIO";
    public static String MEDIA_ID_PERFECT_FOR = "MEDIA_ID_PERFECT_FOR";
    /**
     * AndroidAutoService matches the two prefixes with startsWith. Neither is the start of a fixed
     * id, so the fixed ids never fall into the prefix branches.
     */
    public static String MEDIA_ID_LIVE_RADIO_PREFIX = "LIVE_RADIO_ID";
    public static String MEDIA_ID_PERFECT_FOR_PREFIX = "PEFERCT_FOR_ID";
    @ItchInject
    SCRATCHDispatchQueue backgroundDispatchQueue;
    @ItchInject
    SCRATCHOperationQueue operationQueue;
    /**
     * Maps item id to view data. These maps only grow, and a repeated name overwrites the earlier
     * entry, so two categories named alike resolve to the last one added.
     */
    private HashMap<String, CategoryViewData> categoryViewDataHashMap = new HashMap<>();
    private HashMap<String, MoodViewData> moodViewDataHashMap = new HashMap<>();


    /**
     * Each new instance injects its two queue fields from AndroidScope.
     */
    public MusicProvider() {
        AndroidScope.get().inject(this);
    }

    /**
     * Entries appear in this order: For you, Live radio, Perfect for, Favourites, optional Near
     * you, Recently played. That is six items with location and five without.
     */
    public List<MediaBrowserCompat.MediaItem> createRootMenu(Resources resources, boolean locationAvailable) {
        List<MediaBrowserCompat.MediaItem> menuItems = new ArrayList<>();
        menuItems.add(createForYouMenuItem(resources));
        menuItems.add(createLiveRadioMenuItem(resources));
        menuItems.add(createPerfectForMenuItem(resources));
        menuItems.add(createFavouriteMenuItem(resources));
        if (locationAvailable) {
            menuItems.add(createNearYouMenuItem(resources));
        }
        menuItems.add(createRecentlyPlayedMenuItem(resources));

        return menuItems;
    }

    public MediaBrowserCompat.MediaItem createLiveRadioStyleItems(CategoryViewData categoryViewData) {
        // Example: name Rock gives id LIVE_RADIO_IDRock. The id is also the map key, so the entry
        // resolves only after this method has run for it.
        String categoryItemId = MEDIA_ID_LIVE_RADIO_PREFIX + categoryViewData.name();
        categoryViewDataHashMap.put(categoryItemId, categoryViewData);
        MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
                .setMediaId(categoryItemId)
                .setTitle(categoryViewData.name())
                .build();
        // FLAG_BROWSABLE makes clients call onLoadChildren with this id, instead of asking to play
        // it.
        return new MediaBrowserCompat.MediaItem(mediaDescription,
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    public MediaBrowserCompat.MediaItem createPerfectForCategoryList(MoodViewData moodViewData) {
        // Same scheme for moods: prefix plus mood name, registered for getSelectedMood.
        String categoryItemId = MEDIA_ID_PERFECT_FOR_PREFIX + moodViewData.name();
        moodViewDataHashMap.put(categoryItemId, moodViewData);
        MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
                .setMediaId(categoryItemId)
                .setTitle(moodViewData.name())
                .build();
        return new MediaBrowserCompat.MediaItem(mediaDescription,
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    private MediaBrowserCompat.MediaItem createLiveRadioMenuItem(Resources resources) {
        // Each fixed menu item is browsable, with a constant id and a localised title read from
        // resources.
        MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
                .setMediaId(MEDIA_ID_LIVE_RADIO)
                .setTitle(resources.getString(R.string.live_radio))
                .build();

        return new MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    private MediaBrowserCompat.MediaItem createFavouriteMenuItem(Resources resources) {
        MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
                .setMediaId(MEDIA_ID_FAVOURITE_STATIONS)
                .setTitle(resources.getString(R.string.favorite_stations))
                .build();
        return new MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    private MediaBrowserCompat.MediaItem createForYouMenuItem(Resources resources) {
        MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
                .setMediaId(MEDIA_ID_FOR_YOU_STATIONS)
                .setTitle(resources.getString(R.string.for_you))
                .build();
        return new MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    private MediaBrowserCompat.MediaItem createRecentlyPlayedMenuItem(Resources resources) {
        MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
                .setMediaId(MEDIA_ID_RECENTLY_PLAYED)
                .setTitle(resources.getString(R.string.recently_played))
                .build();
        return new MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    private MediaBrowserCompat.MediaItem createNearYouMenuItem(Resources resources) {
        MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
                .setMediaId(MEDIA_ID_NEAR_YOU)
                .setTitle(resources.getString(R.string.near_you_stations))
                .build();

        return new MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    private MediaBrowserCompat.MediaItem createPerfectForMenuItem(Resources resources) {
        MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
                .setMediaId(MEDIA_ID_PERFECT_FOR)
                .setTitle(resources.getString(R.string.moods_title))
                .build();
        return new MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    /**
     * Building is handed to StationProvider, and the items reach the caller only through
     * playableItemsCallback.
     */
    public void createPlayableMediaItems(List<StationViewData> stations, Context context, PlayableItemsCallback playableItemsCallback) {
        new StationProvider(stations, context, playableItemsCallback).execute();
    }

    public CategoryViewData getSelectedCategory(String categoryItemId) {
        // Returns null for an id this instance never produced through createLiveRadioStyleItems.
        return categoryViewDataHashMap.get(categoryItemId);
    }

    public MoodViewData getSelectedMood(String moodItemId) {
        // Returns null for an id this instance never produced through
        // createPerfectForCategoryList.
        return moodViewDataHashMap.get(moodItemId);
    }

    public interface BitmapHandlingCallback {
        void onBitmapDownloadedAndTreated(Bitmap artImage);
    }

    /**
     * AndroidAutoService implements this to forward the built items to a detached Result.
     */
    public interface PlayableItemsCallback {
        void onPlayableItemsCreated(List<MediaBrowserCompat.MediaItem> mediaItems);
    }
}
