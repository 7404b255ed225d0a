/*
 * Converts between JSON nodes and LocalContestResponse values. toObject reads the "contests" array
 * through LocalContestMapper and fromObject writes it back under the same key, so the two
 * round-trip; toList and fromList apply them per element. mapObject and objectToString plug these
 * into the bidirectional mapper base for a root object, and ListMapper does the same for a root
 * array. A null node, array or value maps to null.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalContestMapper;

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

public class LocalContestResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<LocalContestResponse> {

    @Override
    public LocalContestResponse mapObject(final SCRATCHJsonRootNode jsonRootNode) {
        // The root is read as an object; a null result passes through toObject and comes back as
        // null.
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(final LocalContestResponse value) {
        // Serialises via fromObject and returns the resulting node's text.
        return fromObject(value).toString();
    }

    public static LocalContestResponse toObject(final SCRATCHJsonNode jsonNode) {
        if (jsonNode == null) {
            return null;
        } else {
            // Each node gets a fresh Impl, and the list from LocalContestMapper.toList is stored
            // as returned.
            LocalContestResponseImpl value = new LocalContestResponseImpl();
            value.setContests(LocalContestMapper.toList(jsonNode.getJsonArray("contests")));

            return value;
        }
    }

    public static List<LocalContestResponse> toList(final SCRATCHJsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        } else {
            // Keeps index order with one entry per node, so a three-node array gives a
            // three-element list, which is then wrapped read-only.
            List<LocalContestResponse> list = new ArrayList<LocalContestResponse>();
            for (int i = 0; i < jsonArray.size(); ++i) {
                final LocalContestResponse value = toObject(jsonArray.getNode(i));
                list.add(value);
            }
            return Collections.unmodifiableList(list);
        }
    }

    public static SCRATCHJsonNode fromObject(final LocalContestResponse value) {
        // Each call writes into a new empty node from the configured JSON factory.
        final SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(value, jsonNode);
    }

    public static SCRATCHJsonNode fromObject(final LocalContestResponse value, final SCRATCHMutableJsonNode jsonNode) {
        // The target node is checked even when value is null; a null value returns null and leaves
        // the node unwritten.
        Validate.notNull(jsonNode);
        if (value == null) {
            return null;
        }
        jsonNode.setJsonArray("contests", LocalContestMapper.fromList(value.contests()));

        return jsonNode;
    }

    public static SCRATCHJsonArray fromList(final List<LocalContestResponse> list) {
        if (list == null) {
            return null;
        } else {
            // Each element goes through the single-value fromObject, so it gets its own new node.
            final SCRATCHMutableJsonArray jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (final LocalContestResponse value : list) {
                jsonArray.addNode(fromObject(value));
            }
            return jsonArray;
        }
    }

    /**
     * Same mapping for a response whose root is a JSON array of these objects.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<LocalContestResponse>> {

        @Override
        public List<LocalContestResponse> mapObject(final SCRATCHJsonRootNode jsonRootNode) {
            return LocalContestResponseMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(final List<LocalContestResponse> list) {
            return LocalContestResponseMapper.fromList(list).toString();
        }
    }
}
