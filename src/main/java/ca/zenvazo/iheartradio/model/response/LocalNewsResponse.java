/*
 * Read-only view of a response carrying a list of local news items.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalNews;

import com.dralanor.scratch.model.SCRATCHModel;

import java.util.List;

@SCRATCHModel
public interface LocalNewsResponse {

    List<LocalNews> news();
}
