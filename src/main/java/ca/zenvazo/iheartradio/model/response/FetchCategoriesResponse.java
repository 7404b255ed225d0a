/*
 * Declares a read-only response model that carries a list of categories.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Category;

import com.dralanor.scratch.model.SCRATCHModel;

import java.util.List;

@SCRATCHModel
public interface FetchCategoriesResponse {
    List<Category> categories();
}
