/*
 * Read-only contract exposing the list of local events carried by an event response.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalEvent;

import com.dralanor.scratch.model.SCRATCHModel;

import java.util.List;

@SCRATCHModel
public interface LocalEventResponse {

    public List<LocalEvent> events();
}
