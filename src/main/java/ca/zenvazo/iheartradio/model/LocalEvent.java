/*
 * Read-only, serializable event model. date() travels under event_date, the key that
 * LocalEventMapper reads and writes.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.io.Serializable;

@SCRATCHModel
public interface LocalEvent extends Serializable {

	String title();
	String link();
	String image();
	String description();
	@SCRATCHSerializedName("event_date")
	long date();
}
