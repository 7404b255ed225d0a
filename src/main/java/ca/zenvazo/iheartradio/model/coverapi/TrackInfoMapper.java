/*
 * Converts track info to and from SCRATCH JSON nodes through its single "album" key, which
 * AlbumInfoMapper converts. TrackInfoResponseMapper calls these static methods for its "track"
 * value, and the instance methods and ListMapper adapt them to the HTTP mapper base class for an
 * object root and an array root. A null node, entity, array or list gives null.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.http.SCRATCHHttpJsonBidirectionalMapperImpl;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonArray;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class TrackInfoMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<TrackInfo> {
    public TrackInfoMapper() {
    }

    @Override
    public TrackInfo mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(TrackInfo entity) {
        // Needs a non-null entity, because fromObject returns null for null.
        return fromObject(entity).toString();
    }


    public static TrackInfo toObject(final SCRATCHJsonNode jsonNode) {
        final TrackInfo entity;
        if (jsonNode == null) {
            entity = null;
        } else {
            TrackInfoImpl mutableEntity = new TrackInfoImpl();
            // The value under "album" is passed to AlbumInfoMapper whether or not the key exists,
            // so a missing key yields whatever that mapper makes of getJsonNode's result.
            mutableEntity.setAlbum(AlbumInfoMapper.toObject(jsonNode.getJsonNode("album")));

            entity = mutableEntity;
        }
        return entity;
    }

    /**
     * Builds one entry per array element in order and returns it unmodifiable, so an empty array
     * gives an empty list.
     */
    public static List<TrackInfo> toList(final SCRATCHJsonArray jsonArray) {
        final List<TrackInfo> list;
        if (jsonArray == null) {
            list = null;
        } else {
            final List<TrackInfo> entityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            list = Collections.unmodifiableList(entityList);
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(TrackInfo entity) {
        final SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(entity, jsonNode);
    }

    /**
     * The target node must be non-null even for a null entity. In that case null is returned and
     * the node is left untouched.
     */
    public static SCRATCHJsonNode fromObject(TrackInfo entity, SCRATCHMutableJsonNode jsonNode) {
        Validate.notNull(jsonNode);

        if (entity == null) {
            jsonNode = null;
        } else {
            // Writes the album key even for a null album, with AlbumInfoMapper's result for null.
            jsonNode.setJsonNode("album", AlbumInfoMapper.fromObject(entity.album()));
        }
        return jsonNode;
    }

    public static SCRATCHJsonArray fromList(final List<TrackInfo> entityList) {
        final SCRATCHMutableJsonArray jsonArray;
        if (entityList == null) {
            jsonArray = null;
        } else {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (TrackInfo entity : entityList) {
                // A null element turns into a null passed to addNode.
                jsonArray.addNode(fromObject(entity));
            }
        }
        return jsonArray;
    }


    /**
     * Array-root counterpart of this mapper. objectToString needs a non-null list, since fromList
     * returns null for null.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<TrackInfo>> {
        public ListMapper() {
        }

        @Override
        public List<TrackInfo> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<TrackInfo> entityList) {
            return fromList(entityList).toString();
        }
    }

}
