/*
 * Read-only contract exposing the list of local contests carried by a contest response.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalContest;

import com.dralanor.scratch.model.SCRATCHModel;

import java.util.List;

@SCRATCHModel
public interface LocalContestResponse {

    public List<LocalContest> contests();
}
