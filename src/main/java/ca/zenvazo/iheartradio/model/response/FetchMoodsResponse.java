/*
 * Declares a read-only response model that carries a list of moods.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Mood;

import com.dralanor.scratch.model.SCRATCHModel;

import java.util.List;

@SCRATCHModel
public interface FetchMoodsResponse {

    List<Mood> moods();
}
