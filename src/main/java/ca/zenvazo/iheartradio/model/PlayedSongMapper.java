/*
 * Converts PlayedSong values to and from SCRATCH JSON nodes, as single objects or as lists.
 * Reading goes from mapObject to toObject, which fills a new PlayedSongImpl field by field.
 * Writing goes from objectToString to fromObject, which fills a mutable node from the accessors.
 * Both directions use the same five keys, so a node written by fromObject reads back through
 * toObject with the same fields. The nested ListMapper reuses toList and fromList for payloads
 * whose root is an array.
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

public class PlayedSongMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<PlayedSong> {
    
    @Override
    public PlayedSong mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(PlayedSong object) {
        return fromObject(object).toString();
    }

    /**
     * A null node gives null. Otherwise the result is a new PlayedSongImpl whose four strings come
     * from getNullableString and whose playedTime comes from getDate, each under the key that
     * fromObject writes.
     */
    public static PlayedSong toObject(SCRATCHJsonNode jsonNode) {
        PlayedSongImpl entity = null;
        if (jsonNode != null) {
            entity = new PlayedSongImpl();
                entity.setArtistName(jsonNode.getNullableString("artistName"));
                entity.setSongName(jsonNode.getNullableString("songName"));
                entity.setCoverUrl(jsonNode.getNullableString("coverUrl"));
                entity.setPlayedStationId(jsonNode.getNullableString("playedStationId"));
                entity.setPlayedTime(jsonNode.getDate("playedTime"));
        }
        return entity;
    }

    /**
     * A null array gives null, not an empty list. Otherwise each node is mapped in index order, so
     * a 3-element array yields a 3-entry list that callers cannot modify.
     */
    public static List<PlayedSong> toList(SCRATCHJsonArray jsonArray) {
        List<PlayedSong> list = null;
        if (jsonArray != null) {
            List<PlayedSong> entityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            list = Collections.unmodifiableList(entityList);
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(PlayedSong entity) {
        SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(entity, jsonNode);
    }

    /**
     * The target node goes to Validate.notNull before the entity is looked at, so it is checked
     * even when the entity is null. A null entity returns null rather than the supplied node;
     * otherwise the same node comes back filled.
     */
    public static SCRATCHJsonNode fromObject(PlayedSong entity, SCRATCHMutableJsonNode jsonNode) {
        Validate.notNull(jsonNode);
        if (entity == null) {
            jsonNode = null;
        } else {
                jsonNode.setString("artistName", entity.artistName());
                jsonNode.setString("songName", entity.songName());
                jsonNode.setString("coverUrl", entity.coverUrl());
                jsonNode.setString("playedStationId", entity.playedStationId());
                jsonNode.setDate("playedTime", entity.playedTime());
        }
        return jsonNode;
    }

    /**
     * A null list gives null. Each entry is appended in list order to a fresh factory array,
     * including a null entry, for which fromObject returns null.
     */
    public static SCRATCHJsonArray fromList(List<PlayedSong> entityList) {
        SCRATCHMutableJsonArray jsonArray = null;
        if (entityList != null) {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (PlayedSong entity : entityList) {
                jsonArray.addNode(fromObject(entity));
            }
        }
        return jsonArray;
    }

    /**
     * The Mapper used to map a list of PlayedSong
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<PlayedSong>> {
        
        @Override
        public List<PlayedSong> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            // The root must be read as an array, and the result keeps toList's null and read-only
            // behaviour.
            return PlayedSongMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<PlayedSong> list) {
            return PlayedSongMapper.fromList(list).toString();
        }
    }
}
