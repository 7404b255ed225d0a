/*
 * Declares the category contract: categories come both as a snapshot list and as an observable,
 * stations can be listed for one category, and the user's chosen categories are stored as
 * preferred.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public interface CategoryController {
    boolean shouldSelectPreferredCategories();

    SCRATCHObservable<List<CategoryViewData>> categoriesObservable();

    List<CategoryViewData> categories();

    List<StationViewData> stationsForCategory(CategoryViewData categoryViewData);

    /**
     * The ObjectiveCName gives iOS the one-argument selector setPreferredCategories:.
     */
    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("setPreferredCategories:")
    void setPreferredCategories(List<CategoryViewData> selectedCategories);
}
