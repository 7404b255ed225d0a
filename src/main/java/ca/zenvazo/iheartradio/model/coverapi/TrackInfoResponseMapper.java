/*
 * Converts track responses to and from SCRATCH JSON nodes. The "track" key is handed to
 * TrackInfoMapper, which handles its nested "album" key through AlbumInfoMapper. The instance
 * methods adapt the static conversions to the HTTP bidirectional mapper base class, and ListMapper
 * does the same for a top-level array. A null node, entity, array or list maps to null.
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
public class TrackInfoResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<TrackInfoResponse> {
    public TrackInfoResponseMapper() {
    }

    @Override
    public TrackInfoResponse mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(TrackInfoResponse entity) {
        // fromObject gives null for a null entity, so this needs a non-null entity.
        return fromObject(entity).toString();
    }


    public static TrackInfoResponse toObject(final SCRATCHJsonNode jsonNode) {
        final TrackInfoResponse entity;
        if (jsonNode == null) {
            entity = null;
        } else {
            TrackInfoResponseImpl mutableEntity = new TrackInfoResponseImpl();
            // For {"track":{"album":{...}}} this yields a response holding a TrackInfoImpl that
            // holds the album AlbumInfoMapper builds. A missing "track" key is passed on to
            // TrackInfoMapper as getJsonNode returns it.
            mutableEntity.setTrack(TrackInfoMapper.toObject(jsonNode.getJsonNode("track")));

            entity = mutableEntity;
        }
        return entity;
    }

    /**
     * One response per array element, in array order, returned as an unmodifiable list, so an
     * empty array gives an empty list.
     */
    public static List<TrackInfoResponse> toList(final SCRATCHJsonArray jsonArray) {
        final List<TrackInfoResponse> list;
        if (jsonArray == null) {
            list = null;
        } else {
            final List<TrackInfoResponse> entityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            list = Collections.unmodifiableList(entityList);
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(TrackInfoResponse entity) {
        final SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(entity, jsonNode);
    }

    /**
     * The supplied node must be non-null even when entity is null. A null entity then returns null
     * without touching the node.
     */
    public static SCRATCHJsonNode fromObject(TrackInfoResponse entity, SCRATCHMutableJsonNode jsonNode) {
        Validate.notNull(jsonNode);

        if (entity == null) {
            jsonNode = null;
        } else {
            // The track key is written even when track() is null, with TrackInfoMapper's result,
            // which is null for a null track.
            jsonNode.setJsonNode("track", TrackInfoMapper.fromObject(entity.track()));
        }
        return jsonNode;
    }

    public static SCRATCHJsonArray fromList(final List<TrackInfoResponse> entityList) {
        final SCRATCHMutableJsonArray jsonArray;
        if (entityList == null) {
            jsonArray = null;
        } else {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (TrackInfoResponse entity : entityList) {
                // A null element makes fromObject return null, which is added to the array as it
                // is.
                jsonArray.addNode(fromObject(entity));
            }
        }
        return jsonArray;
    }


    /**
     * Maps a JSON array root through toList and back through fromList. Because fromList returns
     * null for null, objectToString needs a non-null list.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<TrackInfoResponse>> {
        public ListMapper() {
        }

        @Override
        public List<TrackInfoResponse> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<TrackInfoResponse> entityList) {
            return fromList(entityList).toString();
        }
    }

}
