/*
 * Describes the stations property; List.class stays raw because Java has no generic class literal.
 */
package ca.zenvazo.iheartradio.model.response;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

public class StationsListResponseMeta {
    public static final SCRATCHModelProperty<List<String>> stations = new SCRATCHModelProperty<>("stations", "stations", "setStations", List.class);
}
