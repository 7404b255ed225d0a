/*
 * Maps LocalEvent to and from JSON. The static readers build LocalEventImpl objects from five
 * keys, and the static writers emit the same keys, so the reading and writing sides must stay in
 * step. The mapper base sees single root objects through mapObject and objectToString, and root
 * arrays through ListMapper.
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

public class LocalEventMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<LocalEvent> {
	@Override
	public LocalEvent mapObject(SCRATCHJsonRootNode jsonRootNode) {
		return LocalEventMapper.toObject(jsonRootNode.getObject());
	}

	@Override
	public String objectToString(LocalEvent object) {
		// Requires a non-null event, because a null event makes fromObject return null, and
		// toString is then called on that null.
		return LocalEventMapper.fromObject(object).toString();
	}
	
	/**
	 * Returns null for a null node. The date field is read with getLong from event_date, and
	 * description is read like the other text fields.
	 */
	public static LocalEvent toObject(SCRATCHJsonNode jsonNode) {
		LocalEventImpl object;
		if (jsonNode == null) {
			object = null;
		} else {
			object = new LocalEventImpl();
			object.setTitle(jsonNode.getNullableString("title"));
			object.setLink(jsonNode.getNullableString("link"));
			object.setImage(jsonNode.getNullableString("image"));
			object.setDescription(jsonNode.getNullableString("description"));
			object.setDate(jsonNode.getLong("event_date"));
		}
		return object;
	}

	/**
	 * Null in gives null out, and an empty array gives an empty list. The returned list cannot be
	 * modified, and any entry whose node is null becomes a null element.
	 */
	public static List<LocalEvent> toList(SCRATCHJsonArray jsonArray) {
		List<LocalEvent> objectList;
		if (jsonArray == null) {
			objectList = null;
		} else {
			objectList = new ArrayList<>();
			for (int i = 0; i < jsonArray.size(); i++) {
				objectList.add(LocalEventMapper.toObject(jsonArray.getNode(i)));
			}
			objectList = Collections.unmodifiableList(objectList);
		}
		return objectList;
	}

	/**
	 * A fresh node is created from the configured factory even for a null event. That node is then
	 * dropped, because the overload below returns null.
	 */
	public static SCRATCHJsonNode fromObject(LocalEvent object) {
		SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
		return fromObject(object, jsonNode);
	}

	/**
	 * The node is validated before the event is checked, so a caller cannot pass a null node even
	 * when the event is null.
	 */
	public static SCRATCHJsonNode fromObject(LocalEvent object, SCRATCHMutableJsonNode jsonNode) {
		Validate.notNull(jsonNode);
		if (object == null) {
			jsonNode = null;
		} else {
			jsonNode.setString("title", object.title());
			jsonNode.setString("link", object.link());
			jsonNode.setString("image", object.image());
			jsonNode.setString("description", object.description());
			jsonNode.setLong("event_date", object.date());
		}
		return jsonNode;
	}

	/**
	 * The array is built as the list is walked and is returned mutable. A null event in the list
	 * adds a null node.
	 */
	public static SCRATCHJsonArray fromList(List<LocalEvent> objectList) {
		SCRATCHMutableJsonArray jsonArray;
		if (objectList == null) {
			jsonArray = null;
		} else {
			jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
			for (LocalEvent object : objectList) {
				jsonArray.addNode(LocalEventMapper.fromObject(object));
			}
		}
		return jsonArray;
	}
	
	public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<LocalEvent>> {
		@Override
		public List<LocalEvent> mapObject(SCRATCHJsonRootNode jsonRootNode) {
			return LocalEventMapper.toList(jsonRootNode.getArray());
		}

		@Override
		public String objectToString(List<LocalEvent> object) {
			return LocalEventMapper.fromList(object).toString();
		}
	}
}
