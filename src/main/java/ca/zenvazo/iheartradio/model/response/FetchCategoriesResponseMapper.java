/*
 * Converts between JSON and the categories response. Reading takes the root object, pulls its
 * "categories" array and hands it to CategoryMapper.toList; writing asks CategoryMapper.fromList
 * for an array and sets it under the same key on a node from the shared JSON factory. ListMapper
 * does the same for a top-level JSON array of responses.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.CategoryMapper;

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

public class FetchCategoriesResponseMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<FetchCategoriesResponse> {

    @Override
    public FetchCategoriesResponse mapObject(SCRATCHJsonRootNode rootNode) {
        return toObject(rootNode.getObject());
    }

    @Override
    public String objectToString(FetchCategoriesResponse object) {
        return fromObject(object).toString();
    }

    /**
     * A null node maps to null; the categories field holds whatever CategoryMapper.toList returns
     * for the array lookup, stored without copying.
     */
    public static FetchCategoriesResponse toObject(SCRATCHJsonNode node) {
        if (node == null) {
            return null;
        }
        FetchCategoriesResponseImpl result = new FetchCategoriesResponseImpl();
        result.setCategories(CategoryMapper.toList(node.getJsonArray("categories")));
        return result;
    }

    /**
     * Maps each element node in array order and wraps the result as unmodifiable; a null array
     * yields null.
     */
    public static List<FetchCategoriesResponse> toList(SCRATCHJsonArray array) {
        if (array == null) {
            return null;
        }
        List<FetchCategoriesResponse> objects = new ArrayList<FetchCategoriesResponse>();
        for (int i = 0; i < array.size(); i++) {
            objects.add(toObject(array.getNode(i)));
        }
        return Collections.unmodifiableList(objects);
    }

    public static SCRATCHJsonNode fromObject(FetchCategoriesResponse object) {
        SCRATCHMutableJsonNode node = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(object, node);
    }

    /**
     * The node is validated before the object's null check, so a null node fails even for a null
     * object; a null object returns null and writes nothing.
     */
    public static SCRATCHJsonNode fromObject(FetchCategoriesResponse object, SCRATCHMutableJsonNode node) {
        Validate.notNull(node);
        if (object == null) {
            return null;
        }
        node.setJsonArray("categories", CategoryMapper.fromList(object.categories()));
        return node;
    }

    /**
     * Builds one fresh node per response, appended in list order; a null list yields null.
     */
    public static SCRATCHJsonArray fromList(List<FetchCategoriesResponse> objects) {
        if (objects == null) {
            return null;
        }
        SCRATCHMutableJsonArray array = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
        for (FetchCategoriesResponse object : objects) {
            array.addNode(fromObject(object));
        }
        return array;
    }

    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<FetchCategoriesResponse>> {
        @Override
        public List<FetchCategoriesResponse> mapObject(SCRATCHJsonRootNode rootNode) {
            return toList(rootNode.getArray());
        }

        @Override
        public String objectToString(List<FetchCategoriesResponse> object) {
            return fromList(object).toString();
        }
    }

}
