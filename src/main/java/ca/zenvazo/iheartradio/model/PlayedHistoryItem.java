/*
 * Abstract, serializable read-only view of five values: artist, song and cover strings, a station
 * id and a play time; isSong returns true exactly when songName() is non-null.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;

import java.io.Serializable;
import java.util.Date;

@SCRATCHModel
public abstract class PlayedHistoryItem implements Serializable {

    public boolean isSong() {
        return songName() != null;
    }

    public abstract String artistName();

    public abstract String songName();

    public abstract String coverUrl();

    public abstract String playedStationId();

    public abstract Date playedTime();
}
