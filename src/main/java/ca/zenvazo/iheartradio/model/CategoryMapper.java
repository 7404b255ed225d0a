/*
 * Converts between Category objects and JSON nodes, reading and writing the keys id, img, name_fr
 * and name_en. The outer class maps one object per root node and ListMapper maps a root array, and
 * both delegate to static helpers that can also be called directly. Reading always builds
 * CategoryImpl instances. Writing fills a fresh mutable node from the configured JSON factory
 * unless the caller supplies one.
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

public class CategoryMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<Category> {
    @Override
    public Category mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return CategoryMapper.toObject(jsonRootNode.getObject());
    }
    @Override
    public String objectToString(Category entity) {
        return CategoryMapper.fromObject(entity).toString();
    }

    /**
     * A null node yields null rather than an empty Category.
     */
    public static Category toObject(SCRATCHJsonNode jsonNode) {
        if (jsonNode == null) {
            return null;
        }
        final CategoryImpl entity = new CategoryImpl();
        // These keys must match the ones written in fromObject so that a round trip keeps every
        // field.
        entity.setId(jsonNode.getNullableString("id"));
        entity.setImage(jsonNode.getNullableString("img"));
        entity.setNameFr(jsonNode.getNullableString("name_fr"));
        entity.setNameEn(jsonNode.getNullableString("name_en"));
        return entity;
    }

    public static List<Category> toList(SCRATCHJsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        // Each element goes through toObject, so if getNode gives null for an element, a null
        // entry is added. The returned list cannot be modified.
        final List<Category> entityList = new ArrayList<Category>();
        for (int i = 0; i < jsonArray.size(); i++) {
            final SCRATCHJsonNode jsonNode = jsonArray.getNode(i);
            entityList.add(CategoryMapper.toObject(jsonNode));
        }
        return Collections.unmodifiableList(entityList);
    }

    public static SCRATCHJsonNode fromObject(Category entity) {
        return CategoryMapper.fromObject(entity, SCRATCHConfiguration.jsonFactory().newMutableJsonNode());
    }

    public static SCRATCHJsonNode fromObject(Category entity, SCRATCHMutableJsonNode jsonNode) {
        // The target node is checked before the entity, so a null node is reported even when
        // entity is null. A null entity with a valid node returns null and leaves the node
        // untouched.
        Validate.notNull(jsonNode);
        if (entity == null) {
            return null;
        }
        jsonNode.setString("id", entity.id());
        jsonNode.setString("img", entity.image());
        jsonNode.setString("name_fr", entity.nameFr());
        jsonNode.setString("name_en", entity.nameEn());
        return jsonNode;
    }

    /**
     * A null list gives null. Otherwise each element is written into its own new node through the
     * one-argument fromObject.
     */
    public static SCRATCHJsonArray fromList(List<Category> entityList) {
        if (entityList == null) {
            return null;
        }
        final SCRATCHMutableJsonArray jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
        for (Category entity : entityList) {
            jsonArray.addNode(CategoryMapper.fromObject(entity));
        }
        return jsonArray;
    }

    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<Category>> {
        @Override
        public List<Category> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return CategoryMapper.toList(jsonRootNode.getArray());
        }
        @Override
        public String objectToString(List<Category> entityList) {
            return CategoryMapper.fromList(entityList).toString();
        }
    }
}
