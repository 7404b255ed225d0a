/*
 * Cue point contract with a title, a start time, a duration, a track id and track text fields. Its
 * model annotation selects mapping strategy NONE, unlike the other models beside it.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHMappingStrategy;

import java.io.Serializable;
import java.util.Date;

@SCRATCHModel(mapper = SCRATCHMappingStrategy.NONE)
public interface CuePoint extends Serializable {
    String title();
    Date timeStart();
    int duration();
    int trackId();
    String trackArtistName();
    String trackGenre();
    String trackAlbumName();
    String trackAlbumPublisher();
    String trackIsrc();
}
