/*
 * Static descriptor for the track response's only property, track, with its setter setTrack and
 * value class TrackInfo.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import com.dralanor.scratch.model.SCRATCHModelProperty;

@SuppressWarnings({"unchecked", "unused"})
public class TrackInfoResponseMeta {
    public static final SCRATCHModelProperty<TrackInfo> track = new SCRATCHModelProperty<>("track", "track", "setTrack", TrackInfo.class);
}
