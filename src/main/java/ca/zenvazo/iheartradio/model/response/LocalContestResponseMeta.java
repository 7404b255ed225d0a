/*
 * Static property descriptor for contests: key "contests", setter setContests, and raw List.class
 * because generic types lack class literals.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalContest;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

public class LocalContestResponseMeta {

    public static final SCRATCHModelProperty<List<LocalContest>> contests = new SCRATCHModelProperty<List<LocalContest>>("contests", "contests", "setContests", List.class);
}
