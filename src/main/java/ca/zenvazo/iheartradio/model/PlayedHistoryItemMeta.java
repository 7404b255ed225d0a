/*
 * Declares one property descriptor for each of the five PlayedHistoryItemImpl values, each
 * constructed with the field name twice, the matching setter name and the value class. playedTime
 * is the only one typed Date; the rest are String. isSong has no descriptor because it has no
 * field or setter.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.Date;

public class PlayedHistoryItemMeta {

    public static final SCRATCHModelProperty<String> artistName = new SCRATCHModelProperty<>("artistName", "artistName", "setArtistName", String.class);
    public static final SCRATCHModelProperty<String> songName = new SCRATCHModelProperty<>("songName", "songName", "setSongName", String.class);
    public static final SCRATCHModelProperty<String> coverUrl = new SCRATCHModelProperty<>("coverUrl", "coverUrl", "setCoverUrl", String.class);
    public static final SCRATCHModelProperty<String> playedStationId = new SCRATCHModelProperty<>("playedStationId", "playedStationId", "setPlayedStationId", String.class);
    public static final SCRATCHModelProperty<Date> playedTime = new SCRATCHModelProperty<>("playedTime", "playedTime", "setPlayedTime", Date.class);

}
