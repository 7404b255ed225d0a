/*
 * Category model contract with an id, an image and French and English names, annotated with the
 * serialized names img, name_fr and name_en.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.io.Serializable;

@SCRATCHModel
public interface Category extends Serializable {
    String id();

    @SCRATCHSerializedName("img")
    String image();

    @SCRATCHSerializedName("name_fr")
    String nameFr();

    @SCRATCHSerializedName("name_en")
    String nameEn();
}
