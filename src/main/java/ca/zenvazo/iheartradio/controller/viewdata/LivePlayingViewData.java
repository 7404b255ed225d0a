/*
 * Title and artist of the song currently playing live, for display.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import java.io.Serializable;

public interface LivePlayingViewData extends Serializable {
    String songTitle();

    String artistName();
}
