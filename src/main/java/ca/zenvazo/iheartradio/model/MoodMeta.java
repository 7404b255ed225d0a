/*
 * Declares one property descriptor per MoodImpl field, each built from the field name twice, the
 * matching setter name and the value type String; the names match MoodImpl's accessor and setter
 * methods.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

public class MoodMeta {

    public static final SCRATCHModelProperty<String> id = new SCRATCHModelProperty<>("id", "id", "setId", String.class);
    public static final SCRATCHModelProperty<String> logo = new SCRATCHModelProperty<>("logo", "logo", "setLogo", String.class);
    public static final SCRATCHModelProperty<String> nameFr = new SCRATCHModelProperty<>("nameFr", "nameFr", "setNameFr", String.class);
    public static final SCRATCHModelProperty<String> nameEn = new SCRATCHModelProperty<>("nameEn", "nameEn", "setNameEn", String.class);

}
