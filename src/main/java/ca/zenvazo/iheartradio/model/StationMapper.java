/*
 * Converts between station JSON and Station objects in both directions. toObject reads each key of
 * a node into a new StationImpl, and fromObject writes the same keys back from a Station's
 * accessors onto a mutable node, so the key names in the two methods must stay in step for a round
 * trip. toList and fromList run those single-object methods over arrays. The nested ListMapper
 * plugs the list form into the same HTTP JSON mapper base that the outer class uses for one
 * station.
 */
package ca.zenvazo.iheartradio.model;

import ca.zenvazo.iheartradio.model.deserializer.DoubleStringDeserializer;
import ca.zenvazo.iheartradio.model.deserializer.ListStringDeserializer;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.entity.SCRATCHKeyTypeMapper;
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

public class StationMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<Station> {

    /**
     * These deserializers are held in static fields and reused by every call to toObject,
     * whichever of the two mapper classes makes it.
     */
    private static ListStringDeserializer listStringDeserializer = new ListStringDeserializer();
    private static DoubleStringDeserializer doubleStringDeserializer = new DoubleStringDeserializer();

    @Override
    public Station mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return StationMapper.toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(Station entity) {
        return fromObject(entity).toString();
    }

    /**
     * A null node gives null, not an empty station. JSON keys differ from property names in
     * places: for example desc_fr feeds setDescriptionFr and logo_mc feeds setLogoMonochrone.
     */
    public static Station toObject(SCRATCHJsonNode jsonNode) {
        if (jsonNode == null) return null;
        StationImpl entity = new StationImpl();
        entity.setId(jsonNode.getNullableString("id"));
        entity.setExternalId(jsonNode.getNullableString("externalId"));
        entity.setName(jsonNode.getNullableString("name"));
        entity.setDescriptionFr(jsonNode.getNullableString("desc_fr"));
        entity.setDescriptionEn(jsonNode.getNullableString("desc_en"));
        entity.setCallsign(jsonNode.getNullableString("callsign"));
        entity.setLogoMonochrone(jsonNode.getNullableString("logo_mc"));
        entity.setLogo(jsonNode.getNullableString("logo"));
        entity.setLogoColor(jsonNode.getNullableString("color"));
        entity.setLanguage(jsonNode.getNullableString("lang"));
        entity.setLink(jsonNode.getNullableString("link"));
        // Categories and coordinates are read through the shared deserializers. fromObject writes
        // them back as a JSON array and as strings.
        entity.setCategories(listStringDeserializer.deserialize(jsonNode, "categorization"));
        entity.setCityEn(jsonNode.getNullableString("city_en"));
        entity.setCityFr(jsonNode.getNullableString("city_fr"));
        entity.setProvinceEn(jsonNode.getNullableString("prov_en"));
        entity.setProvinceFr(jsonNode.getNullableString("prov_fr"));
        entity.setLongitude(doubleStringDeserializer.deserialize(jsonNode, "longitude"));
        entity.setLatitude(doubleStringDeserializer.deserialize(jsonNode, "latitude"));
        // Unlike the other text fields, type is read with getString, not getNullableString. The
        // text is then looked up among the keys of StationType.values(), with null passed as the
        // last argument of the lookup.
        entity.setType(SCRATCHKeyTypeMapper.fromKey(jsonNode.getString("type"), StationType.values(),null));
        entity.setSms(jsonNode.getNullableString("sms"));
        entity.setEmail(jsonNode.getNullableString("email"));
        entity.setPhone(jsonNode.getNullableString("phone"));
        entity.setAdZone(jsonNode.getNullableString("adZone"));
        // The ss array becomes a list of strings through the shared JSON mapper helper, and
        // fromObject writes it back through the reverse helper.
        entity.setSs(SCRATCHJsonMapperImpl.jsonArrayToStringList(jsonNode.getJsonArray("ss")));
        return entity;
    }

    /**
     * A null array gives null, not an empty list. Otherwise each node is converted in index order,
     * and the result is wrapped unmodifiable so callers cannot add or remove stations.
     */
    public static List<Station> toList(SCRATCHJsonArray jsonArray) {
        if (jsonArray == null) return null;
        List<Station> entityList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            entityList.add(StationMapper.toObject(jsonArray.getNode(i)));
        }
        return Collections.unmodifiableList(entityList);
    }

    /**
     * Each call gets a fresh mutable node from the configured JSON factory, so it returns its own
     * node.
     */
    public static SCRATCHJsonNode fromObject(Station entity) {
        SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(entity, jsonNode);
    }

    /**
     * Fills the given node in place and returns it. The node check runs before the entity check,
     * so a null node is rejected even when the entity is null. A null entity with a valid node
     * returns null and leaves the node untouched.
     */
    public static SCRATCHJsonNode fromObject(Station entity, SCRATCHMutableJsonNode jsonNode) {
        Validate.notNull(jsonNode);
        if (entity == null) return null;
        jsonNode.setString("id", entity.id());
        jsonNode.setString("externalId", entity.externalId());
        jsonNode.setString("name", entity.name());
        jsonNode.setString("desc_fr", entity.descriptionFr());
        jsonNode.setString("desc_en", entity.descriptionEn());
        jsonNode.setString("callsign", entity.callsign());
        jsonNode.setString("logo_mc", entity.logoMonochrone());
        jsonNode.setString("logo", entity.logo());
        jsonNode.setString("color", entity.logoColor());
        jsonNode.setString("lang", entity.language());
        jsonNode.setString("link", entity.link());
        jsonNode.setJsonArray("categorization", SCRATCHJsonMapperImpl.stringListToJsonArray(entity.categories()));
        jsonNode.setString("city_en", entity.cityEn());
        jsonNode.setString("city_fr", entity.cityFr());
        jsonNode.setString("prov_en", entity.provinceEn());
        jsonNode.setString("prov_fr", entity.provinceFr());
        // Coordinates are written as text, so a longitude of -73.5 becomes "-73.5". toObject reads
        // that text back through the double deserializer.
        jsonNode.setString("longitude", String.valueOf(entity.longitude()));
        jsonNode.setString("latitude", String.valueOf(entity.latitude()));
        // A missing type is written as null. Otherwise the enum's key is stored, not its name, so
        // DIGITAL_RADIO is written as "bstream".
        jsonNode.setString("type", entity.type()!=null?entity.type().getKey():null);
        jsonNode.setString("sms", entity.sms());
        jsonNode.setString("email", entity.email());
        jsonNode.setString("phone", entity.phone());
        jsonNode.setString("adZone", entity.adZone());
        jsonNode.setJsonArray("ss", SCRATCHJsonMapperImpl.stringListToJsonArray(entity.ss()));
        return jsonNode;
    }

    /**
     * Null in gives null out. Each station gets its own node through fromObject and is added in
     * list order.
     */
    public static SCRATCHJsonArray fromList(List<Station> entityList) {
        if (entityList == null) return null;
        SCRATCHMutableJsonArray jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
        for (Station entity : entityList) {
            jsonArray.addNode(fromObject(entity));
        }
        return jsonArray;
    }

    /**
     * Does the same mapping for a root that is a JSON array of stations, delegating to toList and
     * fromList.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<Station>> {
        @Override
        public List<Station> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return StationMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<Station> entityList) {
            return StationMapper.fromList(entityList).toString();
        }
    }


}
