/*
 * Converts album responses to and from the SCRATCH JSON node API by reading and writing the single
 * "album" key and handing its value to AlbumInfoMapper. The instance methods adapt the static
 * conversions to the HTTP bidirectional mapper base class, and ListMapper does the same for a
 * top-level JSON array. A null entity, node, list or array maps to null in either direction.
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
public class AlbumInfoResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<AlbumInfoResponse> {
    public AlbumInfoResponseMapper() {
    }

    @Override
    public AlbumInfoResponse mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(AlbumInfoResponse entity) {
        // fromObject returns null for a null entity, so this call needs a non-null entity.
        return fromObject(entity).toString();
    }


    public static AlbumInfoResponse toObject(final SCRATCHJsonNode jsonNode) {
        final AlbumInfoResponse entity;
        if (jsonNode == null) {
            entity = null;
        } else {
            AlbumInfoResponseImpl mutableEntity = new AlbumInfoResponseImpl();
            // For input such as {"album":{...}}, the nested node goes to AlbumInfoMapper. What a
            // missing album key produces depends on getJsonNode and on that mapper.
            mutableEntity.setAlbum(AlbumInfoMapper.toObject(jsonNode.getJsonNode("album")));

            entity = mutableEntity;
        }
        return entity;
    }

    /**
     * Keeps the array's order with one entry per element, built through toObject. The result is
     * wrapped so callers cannot modify it, and an empty array gives an empty list.
     */
    public static List<AlbumInfoResponse> toList(final SCRATCHJsonArray jsonArray) {
        final List<AlbumInfoResponse> list;
        if (jsonArray == null) {
            list = null;
        } else {
            final List<AlbumInfoResponse> entityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            list = Collections.unmodifiableList(entityList);
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(AlbumInfoResponse entity) {
        final SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(entity, jsonNode);
    }

    /**
     * Writes into a node the caller supplies. That node must be non-null even when entity is null.
     * A null entity returns null and leaves the node unchanged.
     */
    public static SCRATCHJsonNode fromObject(AlbumInfoResponse entity, SCRATCHMutableJsonNode jsonNode) {
        Validate.notNull(jsonNode);

        if (entity == null) {
            jsonNode = null;
        } else {
            // The album key is set even when album() is null, using whatever
            // AlbumInfoMapper.fromObject returns for null.
            jsonNode.setJsonNode("album", AlbumInfoMapper.fromObject(entity.album()));
        }
        return jsonNode;
    }

    public static SCRATCHJsonArray fromList(final List<AlbumInfoResponse> entityList) {
        final SCRATCHMutableJsonArray jsonArray;
        if (entityList == null) {
            jsonArray = null;
        } else {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            // A null element makes fromObject return null, and that null is passed to addNode as
            // it is.
            for (AlbumInfoResponse entity : entityList) {
                jsonArray.addNode(fromObject(entity));
            }
        }
        return jsonArray;
    }


    /**
     * Maps a JSON array root to an unmodifiable list of responses through toList and back through
     * fromList. Because fromList returns null for a null list, objectToString needs a non-null
     * list.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<AlbumInfoResponse>> {
        public ListMapper() {
        }

        @Override
        public List<AlbumInfoResponse> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<AlbumInfoResponse> entityList) {
            return fromList(entityList).toString();
        }
    }

}
