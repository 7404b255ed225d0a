/*
 * Converts between Mood objects and JSON nodes in both directions, for single objects and for
 * arrays. Reading goes through toObject, which builds a MoodImpl from the keys id, img, name_fr
 * and name_en; writing goes through fromObject, which sets the same keys on a mutable node. The
 * instance methods and the nested ListMapper adapt these static helpers to the root-node and
 * string forms the base mapper works with.
 */
package ca.zenvazo.iheartradio.model;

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

public class MoodMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<Mood> {

    @Override
    public Mood mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(Mood entity) {
        // Requires a non-null entity, since fromObject returns null for a null entity and toString
        // is then called on that result.
        return fromObject(entity).toString();
    }

    public static Mood toObject(SCRATCHJsonNode jsonNode) {
        // A null node yields null rather than an empty MoodImpl.
        MoodImpl entity = jsonNode == null ? null : new MoodImpl();
        if (entity != null) {
            entity.setId(jsonNode.getNullableString("id"));
            entity.setLogo(jsonNode.getNullableString("img"));
            entity.setNameFr(jsonNode.getNullableString("name_fr"));
            entity.setNameEn(jsonNode.getNullableString("name_en"));
        }
        return entity;
    }

    public static List<Mood> toList(SCRATCHJsonArray jsonArray) {
        // A null array gives null and an empty array gives an empty list; elements keep their
        // array order, and the result is wrapped unmodifiable so callers cannot add or remove
        // entries.
        List<Mood> entityList = jsonArray == null ? null : new ArrayList<Mood>();
        if (entityList != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            entityList = Collections.unmodifiableList(entityList);
        }
        return entityList;
    }

    public static SCRATCHJsonNode fromObject(Mood entity) {
        return fromObject(entity, SCRATCHConfiguration.jsonFactory().newMutableJsonNode());
    }

    public static SCRATCHJsonNode fromObject(Mood entity, SCRATCHMutableJsonNode jsonNode) {
        // The target node is checked even when entity is null; for a null entity the given node is
        // left untouched and null is returned in its place.
        Validate.notNull(jsonNode);

        if (entity == null) {
            jsonNode = null;
        } else {
            jsonNode.setString("id", entity.id());
            jsonNode.setString("img", entity.logo());
            jsonNode.setString("name_fr", entity.nameFr());
            jsonNode.setString("name_en", entity.nameEn());
        }

        return jsonNode;
    }

    public static SCRATCHJsonArray fromList(List<Mood> entityList) {
        // A null list gives null; each entity is written into its own fresh node and appended in
        // list order.
        SCRATCHMutableJsonArray jsonArray = entityList == null ? null : SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
        if (jsonArray != null) {
            for (Mood entity : entityList) {
                jsonArray.addNode(fromObject(entity));
            }
        }
        return jsonArray;
    }

    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<Mood>> {
        @Override
        public List<Mood> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return MoodMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<Mood> entityList) {
            return MoodMapper.fromList(entityList).toString();
        }
    }
}
