/*
 * Offers moods both as an immediate list snapshot and as an observable that delivers the list.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public interface MoodController {
    List<MoodViewData> moods();

    SCRATCHObservable<List<MoodViewData>> moodsObservable();
}
