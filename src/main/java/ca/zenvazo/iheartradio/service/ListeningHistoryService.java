/*
 * Keeps the listening history: addPlayedHistoryItem adds a played item, and getListeningHistory
 * exposes the list as an observable.
 */
package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.model.PlayedHistoryItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public interface ListeningHistoryService {

    SCRATCHObservable<List<PlayedHistoryItem>> getListeningHistory();
    void addPlayedHistoryItem(PlayedHistoryItem item);
}
