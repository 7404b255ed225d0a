/*
 * Contest model contract with a title, link, image and a long end date annotated with the
 * serialized name end_date.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.io.Serializable;

@SCRATCHModel
public interface LocalContest extends Serializable {
    String title();
    String link();
    String image();
    @SCRATCHSerializedName("end_date") long endDate();
}
