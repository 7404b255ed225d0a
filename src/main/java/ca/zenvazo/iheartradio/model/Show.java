/*
 * Serializable model of a show. The id, start, end and categorization use the JSON names given in
 * SCRATCHSerializedName, while name has no renaming annotation.
 */
package ca.zenvazo.iheartradio.model;

import ca.zenvazo.iheartradio.model.deserializer.ListStringDeserializer;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHDeserializer;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.io.Serializable;
import java.util.List;

@SCRATCHModel
public interface Show extends Serializable {
    @SCRATCHSerializedName("id_show") String id();
    @SCRATCHSerializedName("start") long startDate();
    @SCRATCHSerializedName("end") long endDate();
    /**
     * The "categorization" value is turned into the string list by ListStringDeserializer.
     */
    @SCRATCHSerializedName("categorization")
    @SCRATCHDeserializer(ListStringDeserializer.class)
    List<String> categories();
    String name();
}
