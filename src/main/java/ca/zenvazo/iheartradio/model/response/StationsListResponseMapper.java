/*
 * Converts between StationsListResponse objects and the SCRATCH JSON tree, for one object or for a
 * JSON array of them. Reading goes from mapObject to toObject, which builds a
 * StationsListResponseImpl and converts the "stations" array to strings with
 * SCRATCHJsonMapperImpl.jsonArrayToStringList. Writing goes from objectToString to fromObject,
 * which converts the list back with stringListToJsonArray and stores it under the same "stations"
 * key. ListMapper loops over toList and fromList for a root array, and each static converter
 * returns null for null input.
 */
package ca.zenvazo.iheartradio.model.response;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.http.SCRATCHHttpJsonBidirectionalMapperImpl;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonArray;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonNode;
import com.dralanor.scratch.core.json.map.SCRATCHJsonMapperImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StationsListResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<StationsListResponse> {

    @Override
    public StationsListResponse mapObject(final SCRATCHJsonRootNode object) {
        // Treats the root as a JSON object; bodies whose root is an array go through ListMapper.
        return toObject(object.getObject());
    }

    @Override
    public String objectToString(final StationsListResponse object) {
        return fromObject(object).toString();
    }

    public static StationsListResponse toObject(final SCRATCHJsonNode node) {
        final StationsListResponseImpl object;
        if (node != null) {
            object = new StationsListResponseImpl();
            // The string list from the "stations" array is stored as returned by
            // jsonArrayToStringList, including null.
            object.setStations(SCRATCHJsonMapperImpl.jsonArrayToStringList(node.getJsonArray("stations")));
        } else {
            object = null;
        }
        return object;
    }

    public static List<StationsListResponse> toList(final SCRATCHJsonArray array) {
        final List<StationsListResponse> list;
        if (array != null) {
            final List<StationsListResponse> objects = new ArrayList<StationsListResponse>();
            for (int i = 0; i < array.size(); i++) {
                objects.add(toObject(array.getNode(i)));
            }
            // One toObject result per array index in order, so a two-element array gives two
            // entries, returned as an unmodifiable list.
            list = Collections.unmodifiableList(objects);
        } else {
            list = null;
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(final StationsListResponse object) {
        final SCRATCHMutableJsonNode node = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(object, node);
    }

    public static SCRATCHJsonNode fromObject(final StationsListResponse object, final SCRATCHMutableJsonNode node) {
        // The node is passed to Validate.notNull first, whether or not object is null.
        Validate.notNull(node);
        final SCRATCHJsonNode value;
        if (object != null) {
            // Writes the "stations" key into the supplied node and returns that same node, so
            // existing keys in it are kept.
            node.setJsonArray("stations", SCRATCHJsonMapperImpl.stringListToJsonArray(object.stations()));
            value = node;
        } else {
            value = null;
        }
        return value;
    }

    public static SCRATCHJsonArray fromList(final List<StationsListResponse> list) {
        final SCRATCHMutableJsonArray array;
        if (list != null) {
            array = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (final StationsListResponse object : list) {
                // Every element is written into its own new node through the one-argument
                // fromObject.
                final SCRATCHJsonNode node = fromObject(object);
                array.addNode(node);
            }
        } else {
            array = null;
        }
        return array;
    }

    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<StationsListResponse>> {

        @Override
        public List<StationsListResponse> mapObject(final SCRATCHJsonRootNode object) {
            return StationsListResponseMapper.toList(object.getArray());
        }

        @Override
        public String objectToString(final List<StationsListResponse> object) {
            return StationsListResponseMapper.fromList(object).toString();
        }
    }
}
