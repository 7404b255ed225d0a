/*
 * Describes the single categories property; its value class is the raw List.class, since generic
 * element types are erased at runtime.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Category;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

public class FetchCategoriesResponseMeta {
    public static final SCRATCHModelProperty<List<Category>> categories = new SCRATCHModelProperty<>("categories", "categories", "setCategories", List.class);

}
