/*
 * Turns the mood list held by ApplicationDataService into view data, keeping only moods that map
 * to at least one known station. The observable form rebuilds on each emission, the one-shot form
 * reads the last emitted list, and both share buildViewData.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.MoodController;
import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.MoodViewDataImpl;
import ca.zenvazo.iheartradio.model.Mood;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.service.ApplicationDataService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.event.SCRATCHFunction;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

import java.util.ArrayList;
import java.util.List;

@ItchComponent(value = MoodController.class, singleton = false)
public class MoodControllerImpl implements MoodController {

    private final ApplicationDataService applicationDataService;

    @ItchInject
    public MoodControllerImpl(ApplicationDataService applicationDataService) {
        this.applicationDataService = applicationDataService;
    }

    @Override
    public SCRATCHObservable<List<MoodViewData>> moodsObservable() {
        // Each mood list the service emits is rebuilt here, so the filtering always reflects the
        // current station data.
        return applicationDataService.moodsObservable().map(new SCRATCHFunction<List<Mood>, List<MoodViewData>>() {

            @Override
            public List<MoodViewData> apply(List<Mood> input) {
                return buildViewData(input);
            }
        });
    }

    @Override
    public List<MoodViewData> moods() {
        // Reads the observable's last emitted list; the cast requires the service to return an
        // SCRATCHObservableImpl, and a null last value yields an empty list.
        List<Mood> moods = ((SCRATCHObservableImpl<List<Mood>>) applicationDataService.moodsObservable()).getLastResult();

        return moods != null ? buildViewData(moods) : new ArrayList<MoodViewData>();
    }

    /**
     * Unlike the category builder there is no null check, so callers pass a non-null list; moods
     * [Chill, Party] where Party has no known stations give only Chill.
     */
    private List<MoodViewData> buildViewData(List<Mood> moods) {
        List<MoodViewData> moodViewDatas = new ArrayList<>();

        for (Mood mood : moods) {
            List<Station> stationsWithMood = applicationDataService.stationsForMood(mood);

            //only include moods that contain station ids that the app knows about
            if (SCRATCHCollectionUtils.isNotEmpty(stationsWithMood)) {
                // The station list found for the filter check is passed into the view data, so the
                // stations are looked up once per mood.
                moodViewDatas.add(new MoodViewDataImpl(mood, stationsWithMood));
            }
        }

        return moodViewDatas;
    }

}
