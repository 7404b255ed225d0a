/*
 * Static property descriptor for moods: key "moods", setter setMoods, and raw List.class because
 * generic types lack class literals.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Mood;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

public class FetchMoodsResponseMeta {

    public static final SCRATCHModelProperty<List<Mood>> moods = new SCRATCHModelProperty<List<Mood>>("moods", "moods", "setMoods", List.class);
}
