/*
 * Pairs one station's view data with a list of songs played on it.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import java.io.Serializable;
import java.util.List;

public interface ListeningHistoryViewData extends Serializable {
    StationViewData stationViewData();

    List<SongViewData> songs();
}
