/*
 * Reads and writes LocalNews as JSON. toObject and toList create LocalNewsImpl objects from five
 * keys, and fromObject and fromList write those keys back, so a renamed key must change on both
 * sides. The mapper base uses mapObject and objectToString for a root object, and ListMapper
 * handles a root array.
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

public class LocalNewsMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<LocalNews> {
	@Override
	public LocalNews mapObject(SCRATCHJsonRootNode jsonRootNode) {
		return LocalNewsMapper.toObject(jsonRootNode.getObject());
	}

	@Override
	public String objectToString(LocalNews object) {
		// The news item must be non-null, because toString is called on what fromObject returns,
		// and that is null for a null item.
		return LocalNewsMapper.fromObject(object).toString();
	}
	
	/**
	 * A null node yields null. Otherwise the author comes from author_name and the date comes from
	 * pub_date through getLong.
	 */
	public static LocalNews toObject(SCRATCHJsonNode jsonNode) {
		LocalNewsImpl object;
		if (jsonNode == null) {
			object = null;
		} else {
			object = new LocalNewsImpl();
			object.setTitle(jsonNode.getNullableString("title"));
			object.setAuthorName(jsonNode.getNullableString("author_name"));
			object.setLink(jsonNode.getNullableString("link"));
			object.setImage(jsonNode.getNullableString("image"));
			object.setPublicationDate(jsonNode.getLong("pub_date"));
		}
		return object;
	}

	/**
	 * Returns null for a null array and an empty read-only list for an empty one. A null node at
	 * an index puts null in the list.
	 */
	public static List<LocalNews> toList(SCRATCHJsonArray jsonArray) {
		List<LocalNews> objectList;
		if (jsonArray == null) {
			objectList = null;
		} else {
			objectList = new ArrayList<>();
			for (int i = 0; i < jsonArray.size(); i++) {
				objectList.add(LocalNewsMapper.toObject(jsonArray.getNode(i)));
			}
			objectList = Collections.unmodifiableList(objectList);
		}
		return objectList;
	}

	/**
	 * The fresh node from the factory is created before the null check, and it is thrown away when
	 * the item is null.
	 */
	public static SCRATCHJsonNode fromObject(LocalNews object) {
		SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
		return fromObject(object, jsonNode);
	}

	/**
	 * The node is validated first, so it must be non-null even when the item is null. A null item
	 * returns null rather than the given node.
	 */
	public static SCRATCHJsonNode fromObject(LocalNews object, SCRATCHMutableJsonNode jsonNode) {
		Validate.notNull(jsonNode);
		if (object == null) {
			jsonNode = null;
		} else {
			jsonNode.setString("title", object.title());
			jsonNode.setString("author_name", object.authorName());
			jsonNode.setString("link", object.link());
			jsonNode.setString("image", object.image());
			jsonNode.setLong("pub_date", object.publicationDate());
		}
		return jsonNode;
	}

	/**
	 * Returns a mutable array, in contrast to the unmodifiable list from toList. A null item
	 * contributes a null node.
	 */
	public static SCRATCHJsonArray fromList(List<LocalNews> objectList) {
		SCRATCHMutableJsonArray jsonArray;
		if (objectList == null) {
			jsonArray = null;
		} else {
			jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
			for (LocalNews object : objectList) {
				jsonArray.addNode(LocalNewsMapper.fromObject(object));
			}
		}
		return jsonArray;
	}
	
	public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<LocalNews>> {
		@Override
		public List<LocalNews> mapObject(SCRATCHJsonRootNode jsonRootNode) {
			return LocalNewsMapper.toList(jsonRootNode.getArray());
		}

		@Override
		public String objectToString(List<LocalNews> object) {
			return LocalNewsMapper.fromList(object).toString();
		}
	}
}
