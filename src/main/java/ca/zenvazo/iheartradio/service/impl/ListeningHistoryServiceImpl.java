/*
 * Keeps a history of played songs and stations, capped at 200 entries, saved as JSON in key-value
 * storage and published to observers as copies. The constructor queues a background load that
 * merges stored entries with any added in the meantime, publishes the result, then subscribes to
 * player state so each switch to PLAYING records the loaded station. Every addition goes through
 * addPlayedHistoryItem, which filters repeats under songsLock, then queues a save and notifies
 * observers outside the lock.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.model.PlayedHistoryItem;
import ca.zenvazo.iheartradio.model.PlayedHistoryItemImpl;
import ca.zenvazo.iheartradio.model.PlayedHistoryItemMapper;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.service.ListeningHistoryService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.utils.SortingHelper;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.SCRATCHDateUtils;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.SCRATCHQueueTask;
import com.dralanor.scratch.core.operation.SCRATCHQueueTaskImpl;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ItchComponent(value = ListeningHistoryService.class)
public class ListeningHistoryServiceImpl implements ListeningHistoryService {
    /**
     * Storage key under which the whole history is written as one JSON array string.
     */
    private static final String PLAYED_SONGS_KEY = "ListeningHistoryService.PlayedSongsKey";
    /**
     * Upper bound enforced by cleanupList after each accepted addition and after loading.
     */
    private static final int NUMBER_OF_ENTRIES_TO_KEEP = 200;
    private final SCRATCHJsonParser jsonParser = SCRATCHConfiguration.createNewJsonParser();
    private final PlayerService playerService;
    private final SCRATCHKeyValueStorage storage;
    private final SCRATCHOperationQueue operationQueue;
    private SCRATCHObservableImpl<List<PlayedHistoryItem>> listeningHistoryObservable = new SCRATCHObservableImpl<>(true);
    /**
     * Guards reads and reassignments of songs, which both callers and the background load task
     * touch.
     */
    private final Object songsLock = new Object();
    /**
     * Not kept in any order: additions append at the end, and only trimming sorts it.
     */
    private List<PlayedHistoryItem> songs = new ArrayList<>();

    @ItchInject
    public ListeningHistoryServiceImpl(final PlayerService playerService, SCRATCHKeyValueStorage storage, SCRATCHOperationQueue operationQueue) {
        this.playerService = playerService;
        this.storage = storage;
        this.operationQueue = operationQueue;
        // Loading runs on the background queue, so the history starts empty. The player-state
        // subscription begins only once loading has finished.
        loadPlayedSongs();
    }

    @Override
    public void addPlayedHistoryItem(PlayedHistoryItem playedHistoryItem) {
        boolean addItemToHistory = true;
        // Copied under the lock so observers get a list that later changes cannot alter, while
        // notification runs without holding the lock.
        List<PlayedHistoryItem> historySnapshot = null;
        synchronized (songsLock) {
            if (playedHistoryItem.isSong()) {
                // Skip the same song on the same station if it was already played within the last 30 minutes
                for (PlayedHistoryItem song : songs) {
                    // Example: a matching play 20 minutes (1200000 ms) after an earlier one is
                    // under the 1800000 ms limit, so it is dropped.
                    if (song.isSong() &&
                            song.artistName().equals(playedHistoryItem.artistName()) &&
                            song.songName().equals(playedHistoryItem.songName()) &&
                            song.playedStationId().equals(playedHistoryItem.playedStationId()) &&
                            (SCRATCHDateUtils.compareDateMs(playedHistoryItem.playedTime(), song.playedTime()) < 1800000L)) {
                        addItemToHistory = false;
                        break;
                    }
                }
            } else if (!songs.isEmpty()) {
                // If we are not adding a song, don't add it when the last stored history item has the same station id
                PlayedHistoryItem lastHistoryItem = songs.get(0);
                // The newest entry is found by comparing times rather than trusting position 0,
                // since songs is not sorted.
                for (PlayedHistoryItem item : songs) {
                    if (SCRATCHDateUtils.compareDateMs(item.playedTime(), lastHistoryItem.playedTime()) > 0) {
                        lastHistoryItem = item;
                    }
                }
                if (lastHistoryItem.playedStationId().equals(playedHistoryItem.playedStationId())) {
                    addItemToHistory = false;
                }
            }

            if (addItemToHistory) {
                songs.add(playedHistoryItem);
                // Reassigned because cleanupList may return a different list once the cap is
                // exceeded.
                songs = cleanupList(songs);
                historySnapshot = new ArrayList<>(songs);
            }
        }

        // Persisting and notifying happen outside the lock; savePlayedSongs takes its own copy
        // under the lock.
        if (addItemToHistory) {
            savePlayedSongs();
            listeningHistoryObservable.notifyEvent(historySnapshot);
        }
    }

    @Override
    public SCRATCHObservable<List<PlayedHistoryItem>> getListeningHistory() {
        return listeningHistoryObservable;
    }

    private void loadPlayedSongs() {
        operationQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                List<PlayedHistoryItem> playedHistoryItems = new ArrayList<>();
                // A missing key yields null here, leaving the loaded list empty.
                String jsonString = storage.getString(PLAYED_SONGS_KEY, null);

                if (jsonString != null) {
                    SCRATCHJsonRootNode rootNode = jsonParser.parse(jsonString);

                    // Stored JSON whose root is not an array is ignored, so history starts empty.
                    if (rootNode.getArray() != null) {
                        playedHistoryItems = new ArrayList<>(PlayedHistoryItemMapper.toList(rootNode.getArray()));
                    }
                }

                // Items added before loading finished are merged into the loaded list under the lock.
                boolean hadEarlyItems;
                synchronized (songsLock) {
                    // Saving is skipped when nothing was added before loading finished, since
                    // storage already holds the loaded entries.
                    hadEarlyItems = !songs.isEmpty();
                    playedHistoryItems.addAll(songs);
                    songs = cleanupList(playedHistoryItems);
                    // Copied so the notification below runs outside the lock on a list no other
                    // code changes.
                    playedHistoryItems = new ArrayList<>(songs);
                }

                if (hadEarlyItems) {
                    savePlayedSongs();
                }
                listeningHistoryObservable.notifyEvent(playedHistoryItems);
                startListeningToPlayingStation();
            }
        });
    }

    /**
     * Each PLAYING event with a loaded station records a station entry; a repeat for the station
     * that is already newest in history is filtered out by addPlayedHistoryItem.
     */
    private void startListeningToPlayingStation() {
        playerService.getPlayerState().subscribe(new SCRATCHObservable.Callback<PlayerState>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, PlayerState eventData) {
                if (eventData == PlayerState.PLAYING) {
                    if (playerService.getLoadedStation() != null) {
                        addPlayingStation(playerService.getLoadedStation());
                    }
                }
            }
        });
    }

    /**
     * The entry carries only the station id and the current time.
     */
    private void addPlayingStation(Station station) {
        PlayedHistoryItemImpl playedHistoryItem = new PlayedHistoryItemImpl();
        playedHistoryItem.setPlayedStationId(station.id());
        playedHistoryItem.setPlayedTime(new Date());
        addPlayedHistoryItem(playedHistoryItem);
    }

    /**
     * The copy is taken under the lock so the background write serializes a stable list; a null
     * list writes null under the key.
     */
    private void savePlayedSongs() {
        final List<PlayedHistoryItem> arrayCopy;
        synchronized (songsLock) {
            if (songs == null) {
                arrayCopy = null;
            } else {
                arrayCopy = new ArrayList<>(songs);
            }
        }

        operationQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                if (arrayCopy != null) {
                    SCRATCHJsonArray jsonArray = PlayedHistoryItemMapper.fromList(arrayCopy);
                    storage.putString(PLAYED_SONGS_KEY, jsonArray.toString());
                } else {
                    storage.putString(PLAYED_SONGS_KEY, null);
                }
            }
        });
    }

    /**
     * Example: with 201 entries the list is sorted and its first 200 are returned as a subList
     * view; with 200 or fewer the same list object comes back unchanged.
     */
    private List<PlayedHistoryItem> cleanupList(List<PlayedHistoryItem> songs) {
        // Keep the NUMBER_OF_ENTRIES_TO_KEEP most recent entries
        return songs.size() > NUMBER_OF_ENTRIES_TO_KEEP ?
                SortingHelper.sortMoreRecentFirst(songs).subList(0, NUMBER_OF_ENTRIES_TO_KEEP) :
                songs;
    }
}
