/*
 * Provides the current PlayingData both as an observable of updates and as a direct snapshot.
 */
package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.model.PlayingData;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface CuePointHandlerService {

    SCRATCHObservable<PlayingData> getPlayingData();

    PlayingData playingData();

}
