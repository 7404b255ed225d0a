/*
 * Static property descriptors for the nine CuePoint fields, each giving the property name, the
 * accessor and setter names declared on CuePointImpl, and the value class.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.Date;

public class CuePointMeta {
    public static final SCRATCHModelProperty<String> title = new SCRATCHModelProperty<String>("title", "title", "setTitle", String.class);
    /**
     * timeStart is described with java.util.Date, matching the accessor's return type.
     */
    public static final SCRATCHModelProperty<Date> timeStart = new SCRATCHModelProperty<Date>("timeStart", "timeStart", "setTimeStart", Date.class);
    /**
     * duration and trackId are int in the model but are described with Integer, because a generic
     * type argument cannot be primitive and the class argument has to agree with it.
     */
    public static final SCRATCHModelProperty<Integer> duration = new SCRATCHModelProperty<Integer>("duration", "duration", "setDuration", Integer.class);
    public static final SCRATCHModelProperty<Integer> trackId = new SCRATCHModelProperty<Integer>("trackId", "trackId", "setTrackId", Integer.class);
    public static final SCRATCHModelProperty<String> trackArtistName = new SCRATCHModelProperty<String>("trackArtistName", "trackArtistName", "setTrackArtistName", String.class);
    public static final SCRATCHModelProperty<String> trackGenre = new SCRATCHModelProperty<String>("trackGenre", "trackGenre", "setTrackGenre", String.class);
    public static final SCRATCHModelProperty<String> trackAlbumName = new SCRATCHModelProperty<String>("trackAlbumName", "trackAlbumName", "setTrackAlbumName", String.class);
    public static final SCRATCHModelProperty<String> trackAlbumPublisher = new SCRATCHModelProperty<String>("trackAlbumPublisher", "trackAlbumPublisher", "setTrackAlbumPublisher", String.class);
    public static final SCRATCHModelProperty<String> trackIsrc = new SCRATCHModelProperty<String>("trackIsrc", "trackIsrc", "setTrackIsrc", String.class);
}
