/*
 * Converts LocalContest models to and from JSON nodes, one at a time or as lists. toObject and
 * toList read JSON into LocalContestImpl instances, and fromObject and fromList write them back
 * under the same four keys, so the two directions must change together. mapObject and
 * objectToString plug single root objects into the HTTP mapper base, and ListMapper does the same
 * for a root array.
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

public class LocalContestMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<LocalContest> {
	@Override
	public LocalContest mapObject(SCRATCHJsonRootNode jsonRootNode) {
		return LocalContestMapper.toObject(jsonRootNode.getObject());
	}

	@Override
	public String objectToString(LocalContest object) {
		// The contest must be non-null, because fromObject returns null for null input and
		// toString is then called on that result.
		return LocalContestMapper.fromObject(object).toString();
	}
	
	/**
	 * A null node gives null. Otherwise a new LocalContestImpl is filled, and the long under
	 * end_date becomes endDate.
	 */
	public static LocalContest toObject(SCRATCHJsonNode jsonNode) {
		LocalContestImpl object;
		if (jsonNode == null) {
			object = null;
		} else {
			object = new LocalContestImpl();
			object.setTitle(jsonNode.getNullableString("title"));
			object.setLink(jsonNode.getNullableString("link"));
			object.setImage(jsonNode.getNullableString("image"));
			object.setEndDate(jsonNode.getLong("end_date"));
		}
		return object;
	}

	/**
	 * A null array gives null and an empty array gives an empty list. The result is read-only, and
	 * a null node at any index leaves null in that slot.
	 */
	public static List<LocalContest> toList(SCRATCHJsonArray jsonArray) {
		List<LocalContest> objectList;
		if (jsonArray == null) {
			objectList = null;
		} else {
			objectList = new ArrayList<>();
			for (int i = 0; i < jsonArray.size(); i++) {
				objectList.add(LocalContestMapper.toObject(jsonArray.getNode(i)));
			}
			objectList = Collections.unmodifiableList(objectList);
		}
		return objectList;
	}

	public static SCRATCHJsonNode fromObject(LocalContest object) {
		SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
		return fromObject(object, jsonNode);
	}

	/**
	 * The node is validated before the object is tested, so a null node is never accepted even
	 * when there is nothing to write. For a null object the result is null, not the supplied node.
	 */
	public static SCRATCHJsonNode fromObject(LocalContest object, SCRATCHMutableJsonNode jsonNode) {
		Validate.notNull(jsonNode);
		if (object == null) {
			jsonNode = null;
		} else {
			jsonNode.setString("title", object.title());
			jsonNode.setString("link", object.link());
			jsonNode.setString("image", object.image());
			jsonNode.setLong("end_date", object.endDate());
		}
		return jsonNode;
	}

	/**
	 * Unlike toList, the returned array stays mutable, and a null element hands addNode a null
	 * node.
	 */
	public static SCRATCHJsonArray fromList(List<LocalContest> objectList) {
		SCRATCHMutableJsonArray jsonArray;
		if (objectList == null) {
			jsonArray = null;
		} else {
			jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
			for (LocalContest object : objectList) {
				jsonArray.addNode(LocalContestMapper.fromObject(object));
			}
		}
		return jsonArray;
	}
	
	public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<LocalContest>> {
		@Override
		public List<LocalContest> mapObject(SCRATCHJsonRootNode jsonRootNode) {
			return LocalContestMapper.toList(jsonRootNode.getArray());
		}

		@Override
		public String objectToString(List<LocalContest> object) {
			return LocalContestMapper.fromList(object).toString();
		}
	}
}
