/*
 * Converts PlayingData values to and from SCRATCH JSON nodes, as single objects or as lists.
 * mapObject and objectToString are the HTTP mapper entry points, and they delegate to the static
 * toObject and fromObject. The keys songTitle, artistName and coverUrl are used in both
 * directions. The nested ListMapper covers array-rooted payloads through toList and fromList.
 */
package ca.zenvazo.iheartradio.model;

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

public class PlayingDataMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<PlayingData> {
    
    @Override
    public PlayingData mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(PlayingData object) {
        return fromObject(object).toString();
    }

    /**
     * A null node yields null. Otherwise a new PlayingDataImpl gets each of the three strings from
     * getNullableString on its key.
     */
    public static PlayingData toObject(SCRATCHJsonNode jsonNode) {
        PlayingDataImpl entity = null;
        if (jsonNode != null) {
            entity = new PlayingDataImpl();
                entity.setSongTitle(jsonNode.getNullableString("songTitle"));
                entity.setArtistName(jsonNode.getNullableString("artistName"));
                entity.setCoverUrl(jsonNode.getNullableString("coverUrl"));
        }
        return entity;
    }

    /**
     * Keeps a null array as null instead of turning it into an empty list. Node i becomes entry i,
     * and the list is wrapped so that callers cannot change it.
     */
    public static List<PlayingData> toList(SCRATCHJsonArray jsonArray) {
        List<PlayingData> list = null;
        if (jsonArray != null) {
            List<PlayingData> entityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            list = Collections.unmodifiableList(entityList);
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(PlayingData entity) {
        SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(entity, jsonNode);
    }

    /**
     * Validate.notNull runs on the node first, whatever the entity is. For a null entity the local
     * is set to null and returned, so the caller's node is left unfilled. Otherwise the three keys
     * are written into the caller's node, and that node is returned.
     */
    public static SCRATCHJsonNode fromObject(PlayingData entity, SCRATCHMutableJsonNode jsonNode) {
        Validate.notNull(jsonNode);
        if (entity == null) {
            jsonNode = null;
        } else {
                jsonNode.setString("songTitle", entity.songTitle());
                jsonNode.setString("artistName", entity.artistName());
                jsonNode.setString("coverUrl", entity.coverUrl());
        }
        return jsonNode;
    }

    /**
     * Null in gives null out. Otherwise every entry, including null ones, is turned into a node by
     * fromObject and added in order to a new array.
     */
    public static SCRATCHJsonArray fromList(List<PlayingData> entityList) {
        SCRATCHMutableJsonArray jsonArray = null;
        if (entityList != null) {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (PlayingData entity : entityList) {
                jsonArray.addNode(fromObject(entity));
            }
        }
        return jsonArray;
    }

    /**
     * The Mapper used to map a list of PlayingData
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<PlayingData>> {
        
        @Override
        public List<PlayingData> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            // Reads the root as an array and maps it with toList.
            return PlayingDataMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<PlayingData> list) {
            return PlayingDataMapper.fromList(list).toString();
        }
    }
}
