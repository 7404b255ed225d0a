/*
 * Read-only view of a song title, artist name and cover URL, implemented by PlayingDataImpl.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;

@SCRATCHModel
public interface PlayingData {
    String songTitle();

    String artistName();

    String coverUrl();
}
