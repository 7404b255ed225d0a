/*
 * Turns the category list and station lookups held by ApplicationDataService into view data, and
 * writes the user's preferred-category choice back to that service. Both the observable form and
 * the one-shot form pass through buildCategoriesViewData, which drops categories with no known
 * stations and flags each remaining one as preferred or not. Stations for a category are fetched
 * on demand and ordered favorites first, then alphabetically. No state is kept here beyond the
 * service reference, so every call reflects the service's current data.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.CategoryViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.StationViewDataImpl;
import ca.zenvazo.iheartradio.model.Category;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.utils.SortingHelper;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.event.SCRATCHFunction;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

import java.util.ArrayList;
import java.util.List;

@ItchComponent(value = CategoryController.class, singleton = false)
public class CategoryControllerImpl implements CategoryController {

    /**
     * Sole data source; every method reads categories, stations and preferences through it, and
     * nothing fetched is cached in this class.
     */
    private final ApplicationDataService applicationDataService;

    @ItchInject
    public CategoryControllerImpl(ApplicationDataService applicationDataService) {
        this.applicationDataService = applicationDataService;
    }

    @Override
    public SCRATCHObservable<List<CategoryViewData>> categoriesObservable() {
        // Each category list the service emits is rebuilt into view data, so subscribers see
        // filtering and preferred flags recomputed on every emission.
        return applicationDataService.categoriesObservable().map(new SCRATCHFunction<List<Category>, List<CategoryViewData>>() {
            @Override
            public List<CategoryViewData> apply(List<Category> input) {
                return buildCategoriesViewData(input);
            }
        });
    }

    @Override
    public List<CategoryViewData> categories() {
        // Reads the last value the service's observable emitted instead of subscribing; the cast
        // requires the service to return an SCRATCHObservableImpl.
        List<Category> categories = ((SCRATCHObservableImpl<List<Category>>) applicationDataService.categoriesObservable()).getLastResult();

        // When nothing has been emitted yet the last result is null, and callers get an empty list
        // rather than null.
        return categories != null ? buildCategoriesViewData(categories) : new ArrayList<CategoryViewData>();
    }

    /**
     * A null input yields an empty list; with input [Pop, Jazz] where Jazz has no known stations,
     * the result holds only Pop.
     */
    private List<CategoryViewData> buildCategoriesViewData(List<Category> categories) {
        List<CategoryViewData> categoryViewData = new ArrayList<>();

        if (categories != null) {
            for (Category category : categories) {
                //only include categories that contain station ids that the app knows about
                if (SCRATCHCollectionUtils.isNotEmpty(applicationDataService.stationsForCategory(category))) {
                    // The preferred flag is fixed when the view data is built, so a later
                    // setPreferredCategories call is only reflected on the next rebuild.
                    categoryViewData.add(new CategoryViewDataImpl(category, isPreferred(category)));
                }
            }
        }

        return categoryViewData;
    }

    @Override
    public List<StationViewData> stationsForCategory(CategoryViewData categoryViewData) {
        List<StationViewData> stationViewDatas = new ArrayList<>();

        // The cast to CategoryViewDataImpl unwraps the model Category, so the argument must be a
        // view data object this class built.
        List<Station> stations = applicationDataService.stationsForCategory(((CategoryViewDataImpl) categoryViewData).getCategory());

        if (SCRATCHCollectionUtils.isNotEmpty(stations)) {
            // Ordering is delegated to SortingHelper, which is also given the service, so
            // favorites come first and the rest are alphabetical.
            List<Station> sortedStations = SortingHelper.sortFavoritesFirstThenOrderAlphabetically(stations, applicationDataService);

            for (Station s : sortedStations) {
                stationViewDatas.add(new StationViewDataImpl(s));
            }
        }

        return stationViewDatas;
    }

    @Override
    public void setPreferredCategories(List<CategoryViewData> preferredCategories) {
        // A null or empty argument still reaches the service, as an empty list.
        ArrayList<Category> categories = new ArrayList<>();
        if (SCRATCHCollectionUtils.isNotEmpty(preferredCategories)) {
            for (CategoryViewData categoryViewData : preferredCategories) {
                CategoryViewDataImpl categoryViewDataImpl = (CategoryViewDataImpl) categoryViewData;
                categories.add(categoryViewDataImpl.getCategory());
            }
        }
        applicationDataService.setPreferredCategories(categories);
    }

    @Override
    public boolean shouldSelectPreferredCategories() {
        //this method indicates whether we should prompt user to select preferred categories (none selected yet)
        return !SCRATCHCollectionUtils.isNotEmpty(applicationDataService.preferredCategories());
    }

    /**
     * Linear scan of the service's preferred list using Category.equals, run once per category
     * during a build, so cost grows with categories times preferences.
     */
    private boolean isPreferred(Category category) {
        for (Category c : applicationDataService.preferredCategories()) {
            if (c.equals(category)) {
                return true;
            }
        }

        return false;
    }

}
