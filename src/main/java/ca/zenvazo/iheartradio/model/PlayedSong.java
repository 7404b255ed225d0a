/*
 * Serializable interface with the same five read accessors as PlayedHistoryItem, without extending
 * it or offering isSong.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;

import java.io.Serializable;
import java.util.Date;

@SCRATCHModel
public interface PlayedSong extends Serializable {

    String artistName();

    String songName();

    String coverUrl();

    String playedStationId();

    Date playedTime();

}
