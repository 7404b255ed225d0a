package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.Date;

/**
 * Describes each PlayedSong property by name, getter and setter. These strings must match the
 * methods on the implementation, or reflective access will miss them.
 */
public class PlayedSongMeta {

    /**
     * The artistName property of PlayedSong
     */
    public static final SCRATCHModelProperty<String> artistName = new SCRATCHModelProperty<String>("artistName", "artistName", "setArtistName", String.class);

    /**
     * The songName property of PlayedSong
     */
    public static final SCRATCHModelProperty<String> songName = new SCRATCHModelProperty<String>("songName", "songName", "setSongName", String.class);

    /**
     * The coverUrl property of PlayedSong
     */
    public static final SCRATCHModelProperty<String> coverUrl = new SCRATCHModelProperty<String>("coverUrl", "coverUrl", "setCoverUrl", String.class);

    /**
     * The playedStationId property of PlayedSong
     */
    public static final SCRATCHModelProperty<String> playedStationId = new SCRATCHModelProperty<String>("playedStationId", "playedStationId", "setPlayedStationId", String.class);

    /**
     * The playedTime property of PlayedSong
     */
    public static final SCRATCHModelProperty<Date> playedTime = new SCRATCHModelProperty<Date>("playedTime", "playedTime", "setPlayedTime", Date.class);
}
