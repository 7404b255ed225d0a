/*
 * Read-only, serializable news model. authorName and publicationDate travel under author_name and
 * pub_date, the keys that LocalNewsMapper uses.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.io.Serializable;

@SCRATCHModel
public interface LocalNews extends Serializable {

	String title();
	@SCRATCHSerializedName("author_name")
	String authorName();
	String link();
	String image();
	@SCRATCHSerializedName("pub_date")
	long publicationDate();
}
