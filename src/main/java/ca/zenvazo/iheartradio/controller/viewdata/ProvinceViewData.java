/*
 * A province's name and its cities, each of which in turn lists its stations.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import java.io.Serializable;
import java.util.List;

public interface ProvinceViewData extends Serializable {
    String name();

    List<CityViewData> cities();
}
