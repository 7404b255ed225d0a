/*
 * Static property descriptors for the album model and its nested image type, one per field. Each
 * gives the property name strings, the setter name and the value class, matching setters such as
 * setAlbum on the implementation classes.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

@SuppressWarnings({"unchecked", "unused"})
public class AlbumInfoMeta {
    public static final SCRATCHModelProperty<String> name = new SCRATCHModelProperty<>("name", "name", "setName", String.class);
    public static final SCRATCHModelProperty<String> title = new SCRATCHModelProperty<>("title", "title", "setTitle", String.class);
    public static final SCRATCHModelProperty<String> artist = new SCRATCHModelProperty<>("artist", "artist", "setArtist", String.class);
    public static final SCRATCHModelProperty<String> mbid = new SCRATCHModelProperty<>("mbid", "mbid", "setMbid", String.class);
    // A class literal cannot carry a type argument, so only the raw List.class can be given for a
    // list of images, and the unchecked warning this raises is suppressed above.
    public static final SCRATCHModelProperty<List<AlbumInfo.Image>> images = new SCRATCHModelProperty<>("images", "images", "setImages", List.class);

    // Descriptors for the url and size fields of AlbumInfo.Image.
    static
    class ImageMeta {
        public final static SCRATCHModelProperty<String> url = new SCRATCHModelProperty<>("url", "url", "setUrl", String.class);
        public final static SCRATCHModelProperty<AlbumInfo.Image.Size> size = new SCRATCHModelProperty<>("size", "size", "setSize", AlbumInfo.Image.Size.class);
    }
}
