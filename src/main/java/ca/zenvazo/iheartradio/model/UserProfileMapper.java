/*
 * Converts UserProfile objects to and from SCRATCH JSON nodes, one fixed key per field. The two
 * overridden methods are the HTTP mapper entry points: reading takes the root object into
 * toObject, and writing turns the fromObject result into text. toList and fromList apply the same
 * per-object conversion to arrays in index order, and ListMapper uses them for payloads whose root
 * is an array. At every static level a null input yields null instead of an empty value.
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

public class UserProfileMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<UserProfile> {

    @Override
    public UserProfile mapObject(SCRATCHJsonRootNode jsonRootNode) {
        // If the root holds no object and getObject yields null, toObject returns null rather than
        // an empty profile.
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(UserProfile entity) {
        // The entity must be non-null, because fromObject returns null for a null entity and
        // toString is then called on that result.
        return fromObject(entity).toString();
    }

    /**
     * String fields use getNullableString, so an absent key leaves that field null, while
     * isVerified and the three birth fields go through the non-nullable getBoolean and getInt
     * getters.
     */
    public static UserProfile toObject(SCRATCHJsonNode jsonNode) {
        UserProfileImpl entity;
        if (jsonNode == null) {
            entity = null;
        } else {
            entity = new UserProfileImpl();
            entity.setUid(jsonNode.getNullableString("uid"));
            entity.setIsVerified(jsonNode.getBoolean("isVerified"));
            entity.setFirstName(jsonNode.getNullableString("firstName"));
            entity.setLastName(jsonNode.getNullableString("lastName"));
            entity.setEmail(jsonNode.getNullableString("email"));
            entity.setGender(jsonNode.getNullableString("gender"));
            entity.setZip(jsonNode.getNullableString("zip"));
            entity.setPhotoUrl(jsonNode.getNullableString("photoUrl"));
            entity.setLoginProvider(jsonNode.getNullableString("loginProvider"));
            entity.setBirthDay(jsonNode.getInt("birthDay"));
            entity.setBirthMonth(jsonNode.getInt("birthMonth"));
            entity.setBirthYear(jsonNode.getInt("birthYear"));
        }

        return entity;
    }

    /**
     * Each element is converted by position, so the output has the same length and order as the
     * array, and an empty array gives an empty list.
     */
    public static List<UserProfile> toList(SCRATCHJsonArray jsonArray) {
        List<UserProfile> entityList;

        if (jsonArray == null) {
            entityList = null;
        } else {
            List<UserProfile> tmpEntityList  = new ArrayList<UserProfile>();
            for (int i = 0; i < jsonArray.size(); i++) {
                tmpEntityList.add(toObject(jsonArray.getNode(i)));
            }
            // The list is wrapped as unmodifiable, so callers that need to edit the result must
            // copy it first.
            entityList = Collections.unmodifiableList(tmpEntityList);
        }

        return entityList;
    }

    /**
     * Each call writes into a fresh node from the configured factory, so separate calls never
     * share output nodes.
     */
    public static SCRATCHJsonNode fromObject(UserProfile entity) {
        SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();

        return fromObject(entity, jsonNode);
    }

    /**
     * Writes the fields into the caller's node and returns that same node. Validate.notNull runs
     * before the entity check, so a null node is rejected even when the entity is null. A null
     * entity leaves the node untouched and returns null.
     */
    public static SCRATCHJsonNode fromObject(UserProfile entity, SCRATCHMutableJsonNode jsonNode) {
        SCRATCHJsonNode jsonNodeToReturn;
        Validate.notNull(jsonNode);
        if (entity == null) {
            jsonNodeToReturn = null;
        } else {
            jsonNode.setString("uid", entity.uid());
            jsonNode.setBoolean("isVerified", entity.isVerified());
            jsonNode.setString("firstName", entity.firstName());
            jsonNode.setString("lastName", entity.lastName());
            jsonNode.setString("email", entity.email());
            jsonNode.setString("gender", entity.gender());
            jsonNode.setString("zip", entity.zip());
            jsonNode.setString("photoUrl", entity.photoUrl());
            jsonNode.setString("loginProvider", entity.loginProvider());
            jsonNode.setInt("birthDay", entity.birthDay());
            jsonNode.setInt("birthMonth", entity.birthMonth());
            jsonNode.setInt("birthYear", entity.birthYear());
            jsonNodeToReturn = jsonNode;
        }

        return jsonNodeToReturn;
    }

    /**
     * Each list element goes through the one-argument fromObject, so each one gets its own new
     * node, added in list order.
     */
    public static SCRATCHJsonArray fromList(List<UserProfile> entityList) {
        SCRATCHMutableJsonArray jsonArray;

        if (entityList == null) {
            jsonArray = null;
        } else {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (UserProfile entity : entityList) {
                jsonArray.addNode(fromObject(entity));
            }
        }

        return jsonArray;
    }

    /**
     * Array form of the mapper: the root must be a JSON array, and objectToString needs a non-null
     * list for the same reason as the single-object version.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<UserProfile>> {

        @Override
        public List<UserProfile> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return UserProfileMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<UserProfile> entityList) {
            return UserProfileMapper.fromList(entityList).toString();
        }
    }
}
