/*
 * Adapts PlayingData to the live-playing view; when the playing data is null, both title and
 * artist return null rather than throwing.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.controller.viewdata.LivePlayingViewData;
import ca.zenvazo.iheartradio.model.PlayingData;

public class LivePlayingViewDataImpl implements LivePlayingViewData {

    private PlayingData playingData;

    public LivePlayingViewDataImpl(PlayingData playingData) {
        this.playingData = playingData;
    }

    @Override
    public String songTitle() {
        return playingData != null ? playingData.songTitle() : null;
    }

    @Override
    public String artistName() {
        return playingData != null ? playingData.artistName() : null;
    }
}
