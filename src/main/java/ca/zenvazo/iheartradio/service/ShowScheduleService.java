/*
 * Gives, for a station, a show name observable typed as the concrete SCRATCHObservableImpl.
 */
package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.model.Station;

import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

public interface ShowScheduleService {
    SCRATCHObservableImpl<String> showNameObservable(Station station);
}
