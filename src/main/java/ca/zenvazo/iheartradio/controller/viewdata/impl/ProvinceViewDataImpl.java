/*
 * Builds the view model for one province: each city key of the given map becomes a city entry
 * wrapping that city's station list, and the entries are sorted by city name once, in the
 * constructor. After that, the name and the sorted list are served unchanged, and cities returns
 * the internal list itself rather than a copy.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.controller.viewdata.CityViewData;
import ca.zenvazo.iheartradio.controller.viewdata.ProvinceViewData;
import ca.zenvazo.iheartradio.model.Station;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ProvinceViewDataImpl implements ProvinceViewData {
	
	private List<CityViewData> citiesViewData = new ArrayList<CityViewData>();
	private String provinceName;
	
	public ProvinceViewDataImpl(String provinceName, Map<String, List<Station>> cityStationsMap) {
		this.provinceName = provinceName;
		for (String city : cityStationsMap.keySet()) {
			citiesViewData.add(new CityViewDataImpl(city, cityStationsMap.get(city)));
		}
		
		// Sort by name
		Collections.sort(citiesViewData, new Comparator<CityViewData>() {
			@Override
			public int compare(CityViewData o1, CityViewData o2) {
				// Uses String.compareTo, so the order is case-sensitive: "Ottawa" sorts before
				// "montreal" because uppercase letters come first.
				return o1.name().compareTo(o2.name());
			}
		});
	}

	public String name() {
		return provinceName;
	}

	public List<CityViewData> cities() {
		return citiesViewData;
	}

}
