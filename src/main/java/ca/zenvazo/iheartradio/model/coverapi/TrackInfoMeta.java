/*
 * Static descriptor for track info's only property, album, with its setter and AlbumInfo class.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import com.dralanor.scratch.model.SCRATCHModelProperty;

@SuppressWarnings({"unchecked", "unused"})
public class TrackInfoMeta {
    public static final SCRATCHModelProperty<AlbumInfo> album = new SCRATCHModelProperty<>("album", "album", "setAlbum", AlbumInfo.class);
}
