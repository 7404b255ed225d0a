/*
 * Serializable model of a schedule: a station id serialized under "id_station" and a list of
 * shows.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.io.Serializable;
import java.util.List;

@SCRATCHModel
public interface Schedule extends Serializable {
    @SCRATCHSerializedName("id_station") String stationId();
    List<Show> shows();
}
