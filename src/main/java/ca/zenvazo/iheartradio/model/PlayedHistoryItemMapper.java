/*
 * Converts PlayedHistoryItem values to and from JSON, one object or a whole array at a time.
 * toObject reads the keys artistName, songName, coverUrl and playedStationId as nullable strings
 * and playedTime through the node's date getter into a new PlayedHistoryItemImpl; fromObject
 * writes the same five keys back. isSong has no key of its own; after reading, it follows from
 * songName. The instance methods and ListMapper adapt the static helpers to root nodes and
 * strings.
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

public class PlayedHistoryItemMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<PlayedHistoryItem> {

    @Override
    public PlayedHistoryItem mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(PlayedHistoryItem entity) {
        // Requires a non-null entity: fromObject returns null for null, and toString is then
        // called on that result.
        return fromObject(entity).toString();
    }

    public static PlayedHistoryItem toObject(SCRATCHJsonNode jsonNode) {
        // A null node yields null, not an empty item.
        PlayedHistoryItemImpl entity = jsonNode == null ? null : new PlayedHistoryItemImpl();
        if (entity != null) {
            entity.setArtistName(jsonNode.getNullableString("artistName"));
            entity.setSongName(jsonNode.getNullableString("songName"));
            entity.setCoverUrl(jsonNode.getNullableString("coverUrl"));
            entity.setPlayedStationId(jsonNode.getNullableString("playedStationId"));
            // Read with getDate, the counterpart of the setDate call in fromObject.
            entity.setPlayedTime(jsonNode.getDate("playedTime"));
        }
        return entity;
    }

    public static List<PlayedHistoryItem> toList(SCRATCHJsonArray jsonArray) {
        // A null array gives null; otherwise elements are converted in index order and the list is
        // made unmodifiable.
        List<PlayedHistoryItem> entityList = jsonArray == null ? null : new ArrayList<PlayedHistoryItem>();
        if (entityList != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            entityList = Collections.unmodifiableList(entityList);
        }
        return entityList;
    }

    public static SCRATCHJsonNode fromObject(PlayedHistoryItem entity) {
        return fromObject(entity, SCRATCHConfiguration.jsonFactory().newMutableJsonNode());
    }

    public static SCRATCHJsonNode fromObject(PlayedHistoryItem entity, SCRATCHMutableJsonNode jsonNode) {
        // The node is checked even for a null entity; a null entity returns null and leaves the
        // given node unchanged.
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

    public static SCRATCHJsonArray fromList(List<PlayedHistoryItem> entityList) {
        // A null list gives null; each item gets its own fresh node, appended in list order.
        SCRATCHMutableJsonArray jsonArray = entityList == null ? null : SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
        if (jsonArray != null) {
            for (PlayedHistoryItem entity : entityList) {
                jsonArray.addNode(fromObject(entity));
            }
        }
        return jsonArray;
    }

    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<PlayedHistoryItem>> {
        @Override
        public List<PlayedHistoryItem> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return PlayedHistoryItemMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<PlayedHistoryItem> entityList) {
            return PlayedHistoryItemMapper.fromList(entityList).toString();
        }
    }
}
