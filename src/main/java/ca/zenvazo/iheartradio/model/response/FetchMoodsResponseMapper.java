/*
 * Converts between JSON and the moods response, delegating the "moods" array to MoodMapper both
 * ways. Reading takes the root object, looks up the array and stores the result of
 * MoodMapper.toList; writing sets the array from MoodMapper.fromList under the same key on a node
 * from the shared JSON factory. ListMapper handles a top-level JSON array of responses with the
 * same per-element conversion.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.MoodMapper;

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

public class FetchMoodsResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<FetchMoodsResponse> {

    @Override
    public FetchMoodsResponse mapObject(SCRATCHJsonRootNode rootNode) {
        return toObject(rootNode.getObject());
    }

    @Override
    public String objectToString(FetchMoodsResponse object) {
        return fromObject(object).toString();
    }

    /**
     * A null node gives null instead of an empty response.
     */
    public static FetchMoodsResponse toObject(SCRATCHJsonNode node) {
        if (node == null) {
            return null;
        }
        FetchMoodsResponseImpl result = new FetchMoodsResponseImpl();
        result.setMoods(MoodMapper.toList(node.getJsonArray("moods")));
        return result;
    }

    /**
     * Elements are converted in array order and returned as an unmodifiable list; null input gives
     * null.
     */
    public static List<FetchMoodsResponse> toList(SCRATCHJsonArray array) {
        if (array == null) {
            return null;
        }
        List<FetchMoodsResponse> objects = new ArrayList<FetchMoodsResponse>();
        for (int i = 0; i < array.size(); i++) {
            objects.add(toObject(array.getNode(i)));
        }
        return Collections.unmodifiableList(objects);
    }

    /**
     * Each call starts from a new mutable node, so separate conversions never share output.
     */
    public static SCRATCHJsonNode fromObject(FetchMoodsResponse object) {
        SCRATCHMutableJsonNode node = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(object, node);
    }

    /**
     * Validate.notNull runs first, so a null node is rejected even when the object is null; a null
     * object then returns null without touching the node.
     */
    public static SCRATCHJsonNode fromObject(FetchMoodsResponse object, SCRATCHMutableJsonNode node) {
        Validate.notNull(node);
        if (object == null) {
            return null;
        }
        node.setJsonArray("moods", MoodMapper.fromList(object.moods()));
        return node;
    }

    /**
     * Produces one new node per response in list order; a null list gives null.
     */
    public static SCRATCHJsonArray fromList(List<FetchMoodsResponse> objects) {
        if (objects == null) {
            return null;
        }
        SCRATCHMutableJsonArray array = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
        for (FetchMoodsResponse object : objects) {
            array.addNode(fromObject(object));
        }
        return array;
    }

    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<FetchMoodsResponse>> {
        @Override
        public List<FetchMoodsResponse> mapObject(SCRATCHJsonRootNode rootNode) {
            return toList(rootNode.getArray());
        }

        @Override
        public String objectToString(List<FetchMoodsResponse> object) {
            return fromList(object).toString();
        }
    }

}
