/*
 * Static property descriptor for stations: key "stations", setter setStations, and raw List.class
 * because generic types lack class literals.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Station;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

public class FetchStationsResponseMeta {

    public static final SCRATCHModelProperty<List<Station>> stations = new SCRATCHModelProperty<List<Station>>("stations", "stations", "setStations", List.class);
}
