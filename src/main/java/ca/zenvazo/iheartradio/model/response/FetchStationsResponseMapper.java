/*
 * Converts between JSON nodes and FetchStationsResponse values. toObject reads the "stations"
 * array through StationMapper and fromObject writes it back under the same key, so the two
 * round-trip; toList and fromList apply them per element. mapObject and objectToString plug these
 * into the bidirectional mapper base for a root object, and ListMapper does the same for a root
 * array. A null node, array or value maps to null.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.StationMapper;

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

public class FetchStationsResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<FetchStationsResponse> {

    @Override
    public FetchStationsResponse mapObject(final SCRATCHJsonRootNode jsonRootNode) {
        // The root is read as an object; a null result passes through toObject and comes back as
        // null.
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(final FetchStationsResponse value) {
        // Serialises via fromObject and returns the resulting node's text.
        return fromObject(value).toString();
    }

    public static FetchStationsResponse toObject(final SCRATCHJsonNode jsonNode) {
        if (jsonNode == null) {
            return null;
        } else {
            // Each node gets a fresh Impl, and the list from StationMapper.toList is stored as
            // returned.
            FetchStationsResponseImpl value = new FetchStationsResponseImpl();
            value.setStations(StationMapper.toList(jsonNode.getJsonArray("stations")));

            return value;
        }
    }

    public static List<FetchStationsResponse> toList(final SCRATCHJsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        } else {
            // Keeps index order with one entry per node, so a three-node array gives a
            // three-element list, which is then wrapped read-only.
            List<FetchStationsResponse> list = new ArrayList<FetchStationsResponse>();
            for (int i = 0; i < jsonArray.size(); ++i) {
                final FetchStationsResponse value = toObject(jsonArray.getNode(i));
                list.add(value);
            }
            return Collections.unmodifiableList(list);
        }
    }

    public static SCRATCHJsonNode fromObject(final FetchStationsResponse value) {
        // Each call writes into a new empty node from the configured JSON factory.
        final SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(value, jsonNode);
    }

    public static SCRATCHJsonNode fromObject(final FetchStationsResponse value, final SCRATCHMutableJsonNode jsonNode) {
        // The target node is checked even when value is null; a null value returns null and leaves
        // the node unwritten.
        Validate.notNull(jsonNode);
        if (value == null) {
            return null;
        }
        jsonNode.setJsonArray("stations", StationMapper.fromList(value.stations()));

        return jsonNode;
    }

    public static SCRATCHJsonArray fromList(final List<FetchStationsResponse> list) {
        if (list == null) {
            return null;
        } else {
            // Each element goes through the single-value fromObject, so it gets its own new node.
            final SCRATCHMutableJsonArray jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (final FetchStationsResponse value : list) {
                jsonArray.addNode(fromObject(value));
            }
            return jsonArray;
        }
    }

    /**
     * Same mapping for a response whose root is a JSON array of these objects.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<FetchStationsResponse>> {

        @Override
        public List<FetchStationsResponse> mapObject(final SCRATCHJsonRootNode jsonRootNode) {
            return FetchStationsResponseMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(final List<FetchStationsResponse> list) {
            return FetchStationsResponseMapper.fromList(list).toString();
        }
    }
}
