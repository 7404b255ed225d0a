/*
 * Converts between JSON nodes and FetchScheduleResponse values. toObject reads the "schedules"
 * array through ScheduleMapper and fromObject writes it back under the same key, so the two
 * round-trip; toList and fromList apply them per element. mapObject and objectToString plug these
 * into the bidirectional mapper base for a root object, and ListMapper does the same for a root
 * array. A null node, array or value maps to null.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.ScheduleMapper;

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

public class FetchScheduleResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<FetchScheduleResponse> {

    @Override
    public FetchScheduleResponse mapObject(final SCRATCHJsonRootNode jsonRootNode) {
        // The root is read as an object; a null result passes through toObject and comes back as
        // null.
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(final FetchScheduleResponse value) {
        // Serialises via fromObject and returns the resulting node's text.
        return fromObject(value).toString();
    }

    public static FetchScheduleResponse toObject(final SCRATCHJsonNode jsonNode) {
        if (jsonNode == null) {
            return null;
        } else {
            // Each node gets a fresh Impl, and the list from ScheduleMapper.toList is stored as
            // returned.
            FetchScheduleResponseImpl value = new FetchScheduleResponseImpl();
            value.setSchedules(ScheduleMapper.toList(jsonNode.getJsonArray("schedules")));

            return value;
        }
    }

    public static List<FetchScheduleResponse> toList(final SCRATCHJsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        } else {
            // Keeps index order with one entry per node, so a three-node array gives a
            // three-element list, which is then wrapped read-only.
            List<FetchScheduleResponse> list = new ArrayList<FetchScheduleResponse>();
            for (int i = 0; i < jsonArray.size(); ++i) {
                final FetchScheduleResponse value = toObject(jsonArray.getNode(i));
                list.add(value);
            }
            return Collections.unmodifiableList(list);
        }
    }

    public static SCRATCHJsonNode fromObject(final FetchScheduleResponse value) {
        // Each call writes into a new empty node from the configured JSON factory.
        final SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(value, jsonNode);
    }

    public static SCRATCHJsonNode fromObject(final FetchScheduleResponse value, final SCRATCHMutableJsonNode jsonNode) {
        // The target node is checked even when value is null; a null value returns null and leaves
        // the node unwritten.
        Validate.notNull(jsonNode);
        if (value == null) {
            return null;
        }
        jsonNode.setJsonArray("schedules", ScheduleMapper.fromList(value.schedules()));

        return jsonNode;
    }

    public static SCRATCHJsonArray fromList(final List<FetchScheduleResponse> list) {
        if (list == null) {
            return null;
        } else {
            // Each element goes through the single-value fromObject, so it gets its own new node.
            final SCRATCHMutableJsonArray jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (final FetchScheduleResponse value : list) {
                jsonArray.addNode(fromObject(value));
            }
            return jsonArray;
        }
    }

    /**
     * Same mapping for a response whose root is a JSON array of these objects.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<FetchScheduleResponse>> {

        @Override
        public List<FetchScheduleResponse> mapObject(final SCRATCHJsonRootNode jsonRootNode) {
            return FetchScheduleResponseMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(final List<FetchScheduleResponse> list) {
            return FetchScheduleResponseMapper.fromList(list).toString();
        }
    }
}
