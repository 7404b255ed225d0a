/*
 * Serializable mood model. Three accessors are serialized under different keys, so logo()
 * corresponds to img and the names to name_en and name_fr.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.io.Serializable;

@SCRATCHModel
public interface Mood extends Serializable {

	String id();
	@SCRATCHSerializedName("name_en")
	String nameEn();
	@SCRATCHSerializedName("name_fr")
	String nameFr();
	@SCRATCHSerializedName("img")
	String logo();
}
