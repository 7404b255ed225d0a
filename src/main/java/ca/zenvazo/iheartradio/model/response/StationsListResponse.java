/*
 * Read-only view of a response carrying a list of station strings.
 */
package ca.zenvazo.iheartradio.model.response;

import com.dralanor.scratch.model.SCRATCHModel;

import java.util.List;

@SCRATCHModel
public interface StationsListResponse {

    List<String> stations();
}
