/*
 * Reads a named string field from a JSON node and turns it into an image size, falling back to
 * UNKNOWN when the field's value comes back null.
 */
package ca.zenvazo.iheartradio.model.deserializer;

import ca.zenvazo.iheartradio.model.coverapi.AlbumInfo;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.model.mapping.json.SCRATCHJsonDeserializer;

public class AlbumInfoImageSizeDeserializer implements SCRATCHJsonDeserializer<AlbumInfo.Image.Size> {
    @Override
    public AlbumInfo.Image.Size deserialize(SCRATCHJsonNode jsonNode, String name) {
        String value = jsonNode.getString(name);
        return (value != null) ? AlbumInfo.Image.Size.fromValue(value) : AlbumInfo.Image.Size.UNKNOWN;
    }
}
