/*
 * Converts between LocalNewsResponse objects and the SCRATCH JSON tree, for one object or for a
 * JSON array of them. On read, mapObject takes the root object to toObject, which creates a
 * LocalNewsResponseImpl and passes the "news" array to LocalNewsMapper.toList. On write,
 * objectToString calls fromObject, which puts the output of LocalNewsMapper.fromList under the
 * "news" key of a new node. ListMapper repeats this per element for a root array, and each static
 * converter maps null input to null output.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalNewsMapper;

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

public class LocalNewsResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<LocalNewsResponse> {

    @Override
    public LocalNewsResponse mapObject(final SCRATCHJsonRootNode object) {
        // Expects a JSON object at the root; an array root is the job of ListMapper.
        return toObject(object.getObject());
    }

    @Override
    public String objectToString(final LocalNewsResponse object) {
        return fromObject(object).toString();
    }

    public static LocalNewsResponse toObject(final SCRATCHJsonNode node) {
        final LocalNewsResponseImpl object;
        if (node != null) {
            object = new LocalNewsResponseImpl();
            // The result of LocalNewsMapper.toList for the "news" key is stored as given, even if
            // it is null.
            object.setNews(LocalNewsMapper.toList(node.getJsonArray("news")));
        } else {
            object = null;
        }
        return object;
    }

    public static List<LocalNewsResponse> toList(final SCRATCHJsonArray array) {
        final List<LocalNewsResponse> list;
        if (array != null) {
            final List<LocalNewsResponse> objects = new ArrayList<LocalNewsResponse>();
            for (int i = 0; i < array.size(); i++) {
                objects.add(toObject(array.getNode(i)));
            }
            // Keeps the order of the source array, one toObject result per index, and wraps the
            // result so callers cannot modify it.
            list = Collections.unmodifiableList(objects);
        } else {
            list = null;
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(final LocalNewsResponse object) {
        final SCRATCHMutableJsonNode node = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(object, node);
    }

    public static SCRATCHJsonNode fromObject(final LocalNewsResponse object, final SCRATCHMutableJsonNode node) {
        // The node is passed to Validate.notNull before the null check on object, so it is checked
        // on every call.
        Validate.notNull(node);
        final SCRATCHJsonNode value;
        if (object != null) {
            // Fills the caller's node and returns it, which lets the "news" key be added to a node
            // that already holds other data.
            node.setJsonArray("news", LocalNewsMapper.fromList(object.news()));
            value = node;
        } else {
            value = null;
        }
        return value;
    }

    public static SCRATCHJsonArray fromList(final List<LocalNewsResponse> list) {
        final SCRATCHMutableJsonArray array;
        if (list != null) {
            array = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (final LocalNewsResponse object : list) {
                // Builds a separate new node for each element through the one-argument fromObject.
                final SCRATCHJsonNode node = fromObject(object);
                array.addNode(node);
            }
        } else {
            array = null;
        }
        return array;
    }

    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<LocalNewsResponse>> {

        @Override
        public List<LocalNewsResponse> mapObject(final SCRATCHJsonRootNode object) {
            return LocalNewsResponseMapper.toList(object.getArray());
        }

        @Override
        public String objectToString(final List<LocalNewsResponse> object) {
            return LocalNewsResponseMapper.fromList(object).toString();
        }
    }
}
