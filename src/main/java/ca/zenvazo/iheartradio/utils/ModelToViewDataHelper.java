/*
 * Wraps each Station of a list in a StationViewDataImpl, keeping the input order, and returns the
 * results as a new mutable list.
 */
package ca.zenvazo.iheartradio.utils;

import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.StationViewDataImpl;
import ca.zenvazo.iheartradio.model.Station;

import java.util.ArrayList;
import java.util.List;

public class ModelToViewDataHelper {

    public static List<StationViewData> convertToStationViewData(List<Station> stations) {
        final List<StationViewData> stationViewDatas = new ArrayList<>();
        // A null input yields an empty list rather than null, so callers can iterate the result
        // without a check.
        if (stations != null) {
            for (Station station : stations) {
                stationViewDatas.add(new StationViewDataImpl(station));
            }
        }
        return stationViewDatas;
    }
}
