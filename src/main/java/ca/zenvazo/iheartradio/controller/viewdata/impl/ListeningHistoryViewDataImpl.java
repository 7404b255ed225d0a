/*
 * Collects the songs played on one station for a history display. The station view data is built
 * once from the station, and callers append history items through addPlayedSong, which keeps only
 * song entries in call order. equals and hashCode use the station view data and the song list; the
 * raw station is kept only for the station() accessor.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.controller.viewdata.ListeningHistoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.SongViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.model.PlayedHistoryItem;
import ca.zenvazo.iheartradio.model.Station;

import java.util.ArrayList;
import java.util.List;

public class ListeningHistoryViewDataImpl implements ListeningHistoryViewData {

    private final Station station;
    private final StationViewData stationViewData;
    /**
     * songs() returns this list itself, so songs added later are visible through a reference
     * obtained earlier.
     */
    private List<SongViewData> playedSongs = new ArrayList<>();

    public ListeningHistoryViewDataImpl(Station station) {
        this.station = station;
        this.stationViewData = new StationViewDataImpl(station);
    }

    @Override
    public StationViewData stationViewData() {
        return stationViewData;
    }

    @Override
    public List<SongViewData> songs() {
        return playedSongs;
    }

    public void addPlayedSong(PlayedHistoryItem playedHistoryItem) {
        // Items that are not songs are dropped without notice.
        if (playedHistoryItem.isSong()) {
            playedSongs.add(new SongViewDataImpl(playedHistoryItem));
        }
    }

    public Station station() {
        return station;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ListeningHistoryViewDataImpl that = (ListeningHistoryViewDataImpl) o;

        if (!stationViewData.equals(that.stationViewData)) {
            return false;
        }
        // Lists compare element by element in order, so the same songs added in a different order
        // make two histories unequal.
        if (playedSongs != null ? !playedSongs.equals(that.playedSongs) : that.playedSongs != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals so equal objects hash alike: result = 31 *
        // stationHash + songListHash.
        int result = stationViewData.hashCode();
        result = 31 * result + (playedSongs != null ? playedSongs.hashCode() : 0);
        return result;
    }
}
