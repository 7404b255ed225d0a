/*
 * Static property descriptors for Category, one per field, each pairing the property name with the
 * accessor and setter names declared on CategoryImpl and the value type String.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

public class CategoryMeta {
    public static final SCRATCHModelProperty<String> id = new SCRATCHModelProperty<String>("id", "id", "setId", String.class);
    public static final SCRATCHModelProperty<String> image = new SCRATCHModelProperty<String>("image", "image", "setImage", String.class);
    public static final SCRATCHModelProperty<String> nameFr = new SCRATCHModelProperty<String>("nameFr", "nameFr", "setNameFr", String.class);
    public static final SCRATCHModelProperty<String> nameEn = new SCRATCHModelProperty<String>("nameEn", "nameEn", "setNameEn", String.class);
}
