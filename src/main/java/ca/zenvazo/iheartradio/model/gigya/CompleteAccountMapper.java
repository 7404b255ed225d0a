/*
 * Converts between JSON nodes and the account model in both directions. Reading goes from the root
 * object to toObject, which copies the email, firstName and lastName keys into a new
 * CompleteAccountImpl; writing goes through fromObject, which sets the same three keys on a node
 * from the shared JSON factory. ListMapper applies the same conversions between a JSON array and a
 * list.
 */
package ca.zenvazo.iheartradio.model.gigya;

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

public class CompleteAccountMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<CompleteAccount> {

    @Override
    public CompleteAccount mapObject(SCRATCHJsonRootNode rootNode) {
        return toObject(rootNode.getObject());
    }

    @Override
    public String objectToString(CompleteAccount object) {
        return fromObject(object).toString();
    }

    /**
     * A null node maps to null instead of an empty account.
     */
    public static CompleteAccount toObject(SCRATCHJsonNode node) {
        if (node == null) {
            return null;
        }
        CompleteAccountImpl result = new CompleteAccountImpl();
        result.setEmail(node.getNullableString("email"));
        result.setFirstName(node.getNullableString("firstName"));
        result.setLastName(node.getNullableString("lastName"));
        return result;
    }

    /**
     * Converts element by element in array order and returns an unmodifiable list; a null array
     * gives null, and any element node that comes back null becomes a null entry through toObject.
     */
    public static List<CompleteAccount> toList(SCRATCHJsonArray array) {
        if (array == null) {
            return null;
        }
        List<CompleteAccount> objects = new ArrayList<CompleteAccount>();
        for (int i = 0; i < array.size(); i++) {
            objects.add(toObject(array.getNode(i)));
        }
        return Collections.unmodifiableList(objects);
    }

    /**
     * Writes into a fresh mutable node taken from the JSON factory in SCRATCHConfiguration.
     */
    public static SCRATCHJsonNode fromObject(CompleteAccount object) {
        SCRATCHMutableJsonNode node = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(object, node);
    }

    public static SCRATCHJsonNode fromObject(CompleteAccount object, SCRATCHMutableJsonNode node) {
        // The node is checked before the object, so a null node fails even when the object is
        // null; a null object otherwise yields null and leaves the node untouched.
        Validate.notNull(node);
        if (object == null) {
            return null;
        }
        node.setString("email", object.email());
        node.setString("firstName", object.firstName());
        node.setString("lastName", object.lastName());
        return node;
    }

    /**
     * Each list element becomes its own new node, appended in list order; a null list gives null.
     */
    public static SCRATCHJsonArray fromList(List<CompleteAccount> objects) {
        if (objects == null) {
            return null;
        }
        SCRATCHMutableJsonArray array = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
        for (CompleteAccount object : objects) {
            array.addNode(fromObject(object));
        }
        return array;
    }

    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<CompleteAccount>> {
        @Override
        public List<CompleteAccount> mapObject(SCRATCHJsonRootNode rootNode) {
            return toList(rootNode.getArray());
        }

        @Override
        public String objectToString(List<CompleteAccount> object) {
            return fromList(object).toString();
        }
    }

}
