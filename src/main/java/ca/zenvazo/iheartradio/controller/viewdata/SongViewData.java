/*
 * One played song: its name, artist, a relative played-time text and a cover image link.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import java.io.Serializable;

public interface SongViewData extends Serializable {
    String songName();

    String artistName();

    String playedTimeAgo();

    String coverUrl();
}
