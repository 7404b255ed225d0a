/*
 * Describes each Show property for the SCRATCH model layer as a name, an accessor name, a setter
 * name and a value type, matching the methods on ShowImpl; the primitive long dates are described
 * with Long.class.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

/**
 * Model meta data class for Show
 */
public class ShowMeta {

    public static final SCRATCHModelProperty<String> id = new SCRATCHModelProperty<>("id", "id", "setId", String.class);
    public static final SCRATCHModelProperty<String> name = new SCRATCHModelProperty<>("name", "name", "setName", String.class);
    public static final SCRATCHModelProperty<Long> startDate = new SCRATCHModelProperty<>("startDate", "startDate", "setStartDate", Long.class);
    public static final SCRATCHModelProperty<Long> endDate = new SCRATCHModelProperty<>("endDate", "endDate", "setEndDate", Long.class);
    /**
     * List.class carries no element type, so the String element type appears only in the generic
     * declaration.
     */
    public static final SCRATCHModelProperty<List<String>> categories = new SCRATCHModelProperty<>("categories", "categories", "setCategories", List.class);
}
