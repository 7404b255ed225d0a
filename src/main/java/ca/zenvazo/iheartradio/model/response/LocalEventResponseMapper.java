/*
 * Converts between LocalEventResponse objects and the SCRATCH JSON tree in both directions, for
 * single objects and for arrays of them. Reading goes from mapObject to toObject, which builds a
 * LocalEventResponseImpl and hands the "events" array to LocalEventMapper.toList. Writing goes
 * from objectToString to fromObject, which stores the output of LocalEventMapper.fromList under
 * the same "events" key. The nested ListMapper does the same for a root JSON array through toList
 * and fromList, and each static converter returns null for null input.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalEventMapper;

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

public class LocalEventResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<LocalEventResponse> {

    @Override
    public LocalEventResponse mapObject(final SCRATCHJsonRootNode object) {
        // Reads the root as a JSON object; a body whose root is an array is handled by ListMapper
        // instead.
        return toObject(object.getObject());
    }

    @Override
    public String objectToString(final LocalEventResponse object) {
        return fromObject(object).toString();
    }

    public static LocalEventResponse toObject(final SCRATCHJsonNode node) {
        final LocalEventResponseImpl object;
        if (node != null) {
            object = new LocalEventResponseImpl();
            // Whatever LocalEventMapper.toList returns for the "events" key, null included, is
            // stored unchanged.
            object.setEvents(LocalEventMapper.toList(node.getJsonArray("events")));
        } else {
            object = null;
        }
        return object;
    }

    public static List<LocalEventResponse> toList(final SCRATCHJsonArray array) {
        final List<LocalEventResponse> list;
        if (array != null) {
            final List<LocalEventResponse> objects = new ArrayList<LocalEventResponse>();
            for (int i = 0; i < array.size(); i++) {
                objects.add(toObject(array.getNode(i)));
            }
            // Each element goes through toObject, so a three-element array yields three entries in
            // the same order, returned as a read-only list.
            list = Collections.unmodifiableList(objects);
        } else {
            list = null;
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(final LocalEventResponse object) {
        final SCRATCHMutableJsonNode node = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(object, node);
    }

    public static SCRATCHJsonNode fromObject(final LocalEventResponse object, final SCRATCHMutableJsonNode node) {
        // The target node is passed to Validate.notNull even when object is null, before any key
        // is written.
        Validate.notNull(node);
        final SCRATCHJsonNode value;
        if (object != null) {
            // Writes into the supplied node and returns that same node, so a caller can pass a
            // node that already holds other keys.
            node.setJsonArray("events", LocalEventMapper.fromList(object.events()));
            value = node;
        } else {
            value = null;
        }
        return value;
    }

    public static SCRATCHJsonArray fromList(final List<LocalEventResponse> list) {
        final SCRATCHMutableJsonArray array;
        if (list != null) {
            array = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (final LocalEventResponse object : list) {
                // Each element gets its own fresh node through the one-argument fromObject.
                final SCRATCHJsonNode node = fromObject(object);
                array.addNode(node);
            }
        } else {
            array = null;
        }
        return array;
    }

    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<LocalEventResponse>> {

        @Override
        public List<LocalEventResponse> mapObject(final SCRATCHJsonRootNode object) {
            return LocalEventResponseMapper.toList(object.getArray());
        }

        @Override
        public String objectToString(final List<LocalEventResponse> object) {
            return LocalEventResponseMapper.fromList(object).toString();
        }
    }
}
