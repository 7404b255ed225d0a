/*
 * Converts Schedule values to and from SCRATCH JSON nodes, as single objects or as lists. The
 * station id uses the key "id_station", matching the name set on the interface. The nested shows
 * array is handed to ShowMapper in both directions. ListMapper maps array-rooted payloads through
 * toList and fromList.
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

public class ScheduleMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<Schedule> {
    
    @Override
    public Schedule mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(Schedule object) {
        return fromObject(object).toString();
    }

    /**
     * A null node gives null. Otherwise the station id is read from "id_station", and the "shows"
     * array is converted by ShowMapper.toList.
     */
    public static Schedule toObject(SCRATCHJsonNode jsonNode) {
        ScheduleImpl entity = null;
        if (jsonNode != null) {
            entity = new ScheduleImpl();
                entity.setStationId(jsonNode.getNullableString("id_station"));
                entity.setShows(ShowMapper.toList(jsonNode.getJsonArray("shows")));
        }
        return entity;
    }

    /**
     * A null array gives null. Otherwise each node is mapped in index order into a list that
     * callers cannot modify.
     */
    public static List<Schedule> toList(SCRATCHJsonArray jsonArray) {
        List<Schedule> list = null;
        if (jsonArray != null) {
            List<Schedule> entityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            list = Collections.unmodifiableList(entityList);
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(Schedule entity) {
        SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(entity, jsonNode);
    }

    /**
     * Validate.notNull checks the node before the entity. A null entity returns null instead of
     * the supplied node; otherwise both fields are written into that node, and it is returned.
     */
    public static SCRATCHJsonNode fromObject(Schedule entity, SCRATCHMutableJsonNode jsonNode) {
        Validate.notNull(jsonNode);
        if (entity == null) {
            jsonNode = null;
        } else {
                jsonNode.setString("id_station", entity.stationId());
                // The shows list is serialized by ShowMapper.fromList and stored under "shows",
                // the key toObject reads back.
                jsonNode.setJsonArray("shows", ShowMapper.fromList(entity.shows()));
        }
        return jsonNode;
    }

    /**
     * A null list gives null. Each Schedule, including a null one, passes through fromObject and
     * is added in order to a new array.
     */
    public static SCRATCHJsonArray fromList(List<Schedule> entityList) {
        SCRATCHMutableJsonArray jsonArray = null;
        if (entityList != null) {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (Schedule entity : entityList) {
                jsonArray.addNode(fromObject(entity));
            }
        }
        return jsonArray;
    }

    /**
     * The Mapper used to map a list of Schedule
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<Schedule>> {
        
        @Override
        public List<Schedule> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return ScheduleMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<Schedule> list) {
            return ScheduleMapper.fromList(list).toString();
        }
    }
}
