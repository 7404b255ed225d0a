package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

/**
 * The property name here is stationId, while its JSON key is "id_station". shows uses a raw
 * List.class.
 */
public class ScheduleMeta {

    /**
     * The stationId property of Schedule
     */
    public static final SCRATCHModelProperty<String> stationId = new SCRATCHModelProperty<String>("stationId", "stationId", "setStationId", String.class);

    /**
     * The shows property of Schedule
     */
    public static final SCRATCHModelProperty<List<Show>> shows = new SCRATCHModelProperty<>("shows", "shows", "setShows", List.class);
}
