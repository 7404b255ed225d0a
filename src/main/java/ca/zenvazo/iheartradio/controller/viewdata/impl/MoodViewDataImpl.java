/*
 * Wraps a Mood model for display. The name follows the current locale, with French used only for
 * "fr". The constructor sorts the stations favorites first and then alphabetically, and wraps each
 * one as a StationViewDataImpl. Injection runs before that because the sort needs the data
 * service. Both injected services are transient and are fetched again from CoreScope after
 * deserialization.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.model.Mood;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.utils.SortingHelper;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

@ItchInjectable
public class MoodViewDataImpl implements MoodViewData {

    private Mood mood;

    /**
     * Built once in the constructor; this class never reorders it afterward.
     */
    private List<StationViewData> stationViewDatas;

    @ItchInject
    public transient LocalizedStringSource stringSource;

    @ItchInject
    public transient ApplicationDataService applicationDataService;

    public MoodViewDataImpl(Mood mood, List<Station> stations) {
        CoreScope.get().inject(this);
        this.mood = mood;
        this.stationViewDatas = new ArrayList<>();
        // If isNotEmpty rejects the input, the mood keeps an empty list rather than null.
        if (SCRATCHCollectionUtils.isNotEmpty(stations)) {
            stations = SortingHelper.sortFavoritesFirstThenOrderAlphabetically(stations, applicationDataService);
            for (Station s : stations) {
                stationViewDatas.add(new StationViewDataImpl(s));
            }
        }
    }

    @Override
    public String id() {
        return mood.id();
    }

    @Override
    public String name() {
        // The match is exact, so a locale such as "fr_CA" or "en" gives nameEn.
        return stringSource.getCurrentLocale().equals("fr") ? mood.nameFr() : mood.nameEn();
    }

    @Override
    public String logoUrl() {
        return mood.logo();
    }

    @Override
    public List<StationViewData> stations() {
        return stationViewDatas;
    }

    /**
     * Restores both transient services, which serialization skips, after the default fields are
     * read.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        stringSource = CoreScope.get().get(LocalizedStringSource.class);
        applicationDataService = CoreScope.get().get(ApplicationDataService.class);
    }
}
