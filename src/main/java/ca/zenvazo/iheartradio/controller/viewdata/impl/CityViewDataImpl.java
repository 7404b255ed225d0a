/*
 * Builds a city's station list once, in the constructor. The stations are sorted favorites first
 * and then alphabetically, using the injected data service, and then converted to station view
 * data. name and stations return the stored values unchanged. The data service is transient and is
 * fetched again from CoreScope when the object is deserialized.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.controller.viewdata.CityViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.utils.ModelToViewDataHelper;
import ca.zenvazo.iheartradio.utils.SortingHelper;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

@ItchInjectable
public class CityViewDataImpl implements CityViewData {

    @ItchInject
    public transient ApplicationDataService applicationDataService;

    /**
     * This initial empty list is replaced in the constructor by the sorted, converted list.
     */
    private List<StationViewData> stationViewDatas = new ArrayList<>();
    private String cityName;

    public CityViewDataImpl(String cityName, List<Station> stations) {
        // Injection must come first because the sort on the next lines reads
        // applicationDataService.
        CoreScope.get().inject(this);
        this.cityName = cityName;
        stationViewDatas = ModelToViewDataHelper.convertToStationViewData(SortingHelper.sortFavoritesFirstThenOrderAlphabetically(stations, applicationDataService));
    }

    @Override
    public String name() {
        return this.cityName;
    }

    @Override
    public List<StationViewData> stations() {
        return stationViewDatas;
    }


    /**
     * Restores the transient service after the default fields are read, because serialization
     * skips it.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        applicationDataService = CoreScope.get().get(ApplicationDataService.class);
    }
}
