/*
 * Holds one static property descriptor per account field, each carrying the property's name
 * strings, the name of its setter on the implementation class and its value class, String for all
 * three.
 */
package ca.zenvazo.iheartradio.model.gigya;

import com.dralanor.scratch.model.SCRATCHModelProperty;

public class CompleteAccountMeta {
    public static final SCRATCHModelProperty<String> email = new SCRATCHModelProperty<>("email", "email", "setEmail", String.class);
    public static final SCRATCHModelProperty<String> firstName = new SCRATCHModelProperty<>("firstName", "firstName", "setFirstName", String.class);
    public static final SCRATCHModelProperty<String> lastName = new SCRATCHModelProperty<>("lastName", "lastName", "setLastName", String.class);

}
