/*
 * Exposes a city's name and the station entries listed under it.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import java.io.Serializable;
import java.util.List;

public interface CityViewData extends Serializable {
    String name();

    List<StationViewData> stations();
}
