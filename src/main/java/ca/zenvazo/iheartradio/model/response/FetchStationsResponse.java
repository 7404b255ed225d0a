/*
 * Read-only contract exposing the list of stations carried by a station fetch response.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Station;

import com.dralanor.scratch.model.SCRATCHModel;

import java.util.List;

@SCRATCHModel
public interface FetchStationsResponse {

    public List<Station> stations();
}
