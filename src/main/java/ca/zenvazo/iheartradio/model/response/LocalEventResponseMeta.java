/*
 * Describes the events property of LocalEventResponse; List.class is raw because Java has no
 * generic class literal.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalEvent;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

public class LocalEventResponseMeta {
    public static final SCRATCHModelProperty<List<LocalEvent>> events = new SCRATCHModelProperty<>("events", "events", "setEvents", List.class);
}
