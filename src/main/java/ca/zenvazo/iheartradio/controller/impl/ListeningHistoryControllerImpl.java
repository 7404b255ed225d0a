/*
 * Converts the played-song history from ListeningHistoryService into view data grouped by station.
 * Each emitted history list is sorted most recent first, each item's station is resolved through
 * ApplicationDataService, and consecutive items from the same station are merged into one group.
 * Groups come out in recency order, so one station can appear more than once if the user switched
 * away and back.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.ListeningHistoryController;
import ca.zenvazo.iheartradio.controller.viewdata.ListeningHistoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.ListeningHistoryViewDataImpl;
import ca.zenvazo.iheartradio.model.PlayedHistoryItem;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.ListeningHistoryService;
import ca.zenvazo.iheartradio.utils.SortingHelper;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.event.SCRATCHFunction;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.ArrayList;
import java.util.List;

@ItchComponent(value = ListeningHistoryController.class, singleton = false)
public class ListeningHistoryControllerImpl implements ListeningHistoryController {

    private final ListeningHistoryService listeningHistoryService;
    private final ApplicationDataService applicationDataService;

    @ItchInject
    public ListeningHistoryControllerImpl(ListeningHistoryService playerService, ApplicationDataService applicationDataService) {
        this.listeningHistoryService = playerService;
        this.applicationDataService = applicationDataService;
    }

    @Override
    public SCRATCHObservable<List<ListeningHistoryViewData>> getListeningHistory() {
        // The grouping is rerun on every history emission, so the output always matches the latest
        // list.
        return listeningHistoryService.getListeningHistory().map(new SCRATCHFunction<List<PlayedHistoryItem>, List<ListeningHistoryViewData>>() {
            @Override
            public List<ListeningHistoryViewData> apply(List<PlayedHistoryItem> input) {
                return buildViewData(input);
            }
        });
    }

    private List<ListeningHistoryViewData> buildViewData(List<PlayedHistoryItem> playedHistoryItems) {
        // Sorting happens before grouping; the grouping only merges items that are adjacent in
        // this order.
        List<PlayedHistoryItem> sortedList = SortingHelper.sortMoreRecentFirst(playedHistoryItems);
        List<ListeningHistoryViewData> listeningHistoryViewData = new ArrayList<>();
        // Holds the group still being filled; it is added to the result only when a different
        // station appears or the loop ends.
        ListeningHistoryViewDataImpl currentHistoryViewData = null;

        // group consecutive played songs by station
        for (PlayedHistoryItem playedHistoryItem : sortedList) {
            Station songStation = applicationDataService.stationOfId(playedHistoryItem.playedStationId());

            // Items whose station id the app does not know are skipped and do not end the current
            // group: stations A, unknown, A give a single A group of two songs.
            if (songStation != null) {
                if (currentHistoryViewData == null) {
                    currentHistoryViewData = new ListeningHistoryViewDataImpl(songStation);
                    currentHistoryViewData.addPlayedSong(playedHistoryItem);
                } else if (currentHistoryViewData.station().id() == songStation.id()) {
                    currentHistoryViewData.addPlayedSong(playedHistoryItem);
                } else {
                    // A different station closes the open group and starts a new one: stations A,
                    // A, B, A give groups A(2), B(1), A(1).
                    listeningHistoryViewData.add(currentHistoryViewData);
                    currentHistoryViewData = new ListeningHistoryViewDataImpl(songStation);
                    currentHistoryViewData.addPlayedSong(playedHistoryItem);
                }
            }
        }
        // Adds the last open group, which the loop never closes; with no resolvable items the
        // result is empty.
        if (currentHistoryViewData != null) {
            listeningHistoryViewData.add(currentHistoryViewData);
        }
        return listeningHistoryViewData;

    }

}
