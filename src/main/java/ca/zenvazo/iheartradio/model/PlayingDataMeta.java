package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

/**
 * Property descriptors for PlayingData. The getter and setter names must match PlayingDataImpl's
 * methods exactly.
 */
public class PlayingDataMeta {

    /**
     * The songTitle property of PlayingData
     */
    public static final SCRATCHModelProperty<String> songTitle = new SCRATCHModelProperty<String>("songTitle", "songTitle", "setSongTitle", String.class);

    /**
     * The artistName property of PlayingData
     */
    public static final SCRATCHModelProperty<String> artistName = new SCRATCHModelProperty<String>("artistName", "artistName", "setArtistName", String.class);

    /**
     * The coverUrl property of PlayingData
     */
    public static final SCRATCHModelProperty<String> coverUrl = new SCRATCHModelProperty<String>("coverUrl", "coverUrl", "setCoverUrl", String.class);
}
