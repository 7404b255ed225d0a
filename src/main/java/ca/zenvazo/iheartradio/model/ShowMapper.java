/*
 * Converts between Show objects and SCRATCH JSON nodes, one at a time or as arrays, under the keys
 * id_show, name, start, end and categorization. mapObject and objectToString adapt the static
 * toObject and fromObject to the bidirectional mapper base class. The nested ListMapper does the
 * same for lists through toList and fromList. Reading builds ShowImpl instances, while writing
 * accepts any Show.
 */
package ca.zenvazo.iheartradio.model;

import ca.zenvazo.iheartradio.model.deserializer.ListStringDeserializer;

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

/**
 * JSON mapper for Show model
 */
public class ShowMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<Show> {

    /**
     * One shared instance decodes the categorization value on every call of toObject.
     */
    private static ListStringDeserializer listStringDeserializer = new ListStringDeserializer();

    @Override
    public Show mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(Show entity) {
        return fromObject(entity).toString();
    }

    public static Show toObject(SCRATCHJsonNode jsonNode) {
        ShowImpl entity;
        // A null node maps to a null show instead of an empty one.
        if (jsonNode == null) {
            entity = null;
        } else {
            entity = new ShowImpl();
            entity.setId(jsonNode.getNullableString("id_show"));
            entity.setName(jsonNode.getNullableString("name"));
            entity.setStartDate(jsonNode.getLong("start"));
            entity.setEndDate(jsonNode.getLong("end"));
            entity.setCategories(listStringDeserializer.deserialize(jsonNode, "categorization"));
        }
        return entity;
    }

    public static List<Show> toList(SCRATCHJsonArray jsonArray) {
        List<Show> list;
        if (jsonArray == null) {
            list = null;
        } else {
            List<Show> entityList = new ArrayList<>();
            // Keeps the array order, so node i becomes element i; the list is then wrapped as
            // unmodifiable, so callers cannot add or remove shows.
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            list = Collections.unmodifiableList(entityList);
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(Show entity) {
        SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        // Writes into a fresh mutable node from the configured JSON factory.
        return fromObject(entity, jsonNode);
    }

    public static SCRATCHJsonNode fromObject(Show entity, SCRATCHMutableJsonNode jsonNode) {
        // The node is checked before the entity, so a target is needed even when the entity is
        // null; in that case null is returned and the node is left untouched.
        Validate.notNull(jsonNode);
        if (entity == null) {
            jsonNode = null;
        } else {
            jsonNode.setString("id_show", entity.id());
            jsonNode.setString("name", entity.name());
            jsonNode.setLong("start", entity.startDate());
            jsonNode.setLong("end", entity.endDate());
            // The category list is turned into a JSON array by the library helper; reading the
            // same key goes through ListStringDeserializer instead.
            jsonNode.setJsonArray("categorization", SCRATCHJsonMapperImpl.stringListToJsonArray(entity.categories()));
        }
        return jsonNode;
    }

    public static SCRATCHJsonArray fromList(List<Show> entityList) {
        SCRATCHMutableJsonArray jsonArray;
        // A null list gives a null array; otherwise each show gets its own new node through
        // fromObject, appended in list order.
        if (entityList == null) {
            jsonArray = null;
        } else {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (Show entity : entityList) {
                jsonArray.addNode(fromObject(entity));
            }
        }
        return jsonArray;
    }

    /**
     * Same conversion for a JSON array of shows, delegating to toList and fromList.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<Show>> {

        @Override
        public List<Show> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return ShowMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<Show> entityList) {
            return ShowMapper.fromList(entityList).toString();
        }
    }
}
