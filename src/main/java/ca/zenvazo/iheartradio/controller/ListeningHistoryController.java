/*
 * Single-method contract whose history arrives through an observable of view data entries rather
 * than a direct list.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.controller.viewdata.ListeningHistoryViewData;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public interface ListeningHistoryController {

    /**
     * Returns the user's listening history
     */
    SCRATCHObservable<List<ListeningHistoryViewData>> getListeningHistory();
}
