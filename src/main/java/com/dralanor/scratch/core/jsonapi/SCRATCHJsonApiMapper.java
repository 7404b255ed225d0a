/*
 * Maps JSON:API documents into entity lists, resolving each data item against included resources.
 * mapObjects first stores every included node under a type__id key. It then maps the single data
 * object, or each element of the data array, through getIncludedNode and the subclass's mapEntity,
 * and finally copies meta and the pagination links. The included map lives on the instance and is
 * never cleared, so entries from earlier documents stay available to later calls.
 */
package com.dralanor.scratch.core.jsonapi;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonArray;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SCRATCHJsonApiMapper<T> extends SCRATCHHttpJsonApiBidirectionalMapperImpl<T> {
	/**
	 * A non-null map passed to the constructor is used as is, so callers can share one lookup;
	 * null keeps this empty map.
	 */
	private Map<String, SCRATCHJsonNode> includedEntities = new HashMap<String, SCRATCHJsonNode>();

	public SCRATCHJsonApiMapper(Map<String, SCRATCHJsonNode> includedEntities) {
		if (includedEntities != null) {
			this.includedEntities = includedEntities;
		}
	}

	@Override
	public SCRATCHJsonApiEntityList<T> mapObject(SCRATCHJsonRootNode rootNode) {
		return mapObjects(rootNode.getObject());
	}

	public SCRATCHJsonApiEntityList<T> mapObjects(SCRATCHJsonNode node) {
		SCRATCHJsonApiEntityList<T> entityList = new SCRATCHJsonApiEntityList<T>();

		List<SCRATCHJsonNode> includedNodes = node.getJsonNodes("included");
		for (SCRATCHJsonNode includedNode : includedNodes) {
			// The key joins type and id with two underscores, so type article and id 7 give
			// article__7. A later node with the same key replaces the earlier one.
			String key = createEntityKey(includedNode.getString("type"), includedNode.getString("id"));
			includedEntities.put(key, includedNode);
		}

		// A single data object is tried first, and data is read as a list only when that object is
		// absent.
		SCRATCHJsonNode singleDataNode = node.getJsonNode("data");
		if (singleDataNode != null) {
			entityList.add(mapEntity(getIncludedNode(singleDataNode)));
		} else {
			List<SCRATCHJsonNode> dataNodes = node.getJsonNodes("data");
			for (SCRATCHJsonNode dataNode : dataNodes) {
				entityList.add(mapEntity(getIncludedNode(dataNode)));
			}
		}

		entityList.setMeta(node.getJsonNode("meta"));

		SCRATCHJsonNode linksNode = node.getJsonNode("links");
		if (linksNode != null) {
			entityList.setFirstLink(linksNode.getString("first"));
			entityList.setPreviousLink(linksNode.getString("prev"));
			entityList.setNextLink(linksNode.getString("next"));
			entityList.setLastLink(linksNode.getString("last"));
		}

		return entityList;
	}

	private String createEntityKey(String type, String objectId) {
		return type + "__" + objectId;
	}

	/**
	 * Reads no included section, so resolution relies only on entries already in the map. Returns
	 * null when data is absent.
	 */
	public T mapObject(SCRATCHJsonNode node) {
		SCRATCHJsonNode dataNode = node.getJsonNode("data");
		return dataNode == null ? null : mapEntity(getIncludedNode(dataNode));
	}

	private SCRATCHJsonNode getIncludedNode(SCRATCHJsonNode node) {
		String type = node.getString("type");
		String objectId = node.getString("id");
		String key = createEntityKey(type, objectId);
		SCRATCHJsonNode includedNode = includedEntities.get(key);
		// Falls back to the data node itself when no included node has the same type and id.
		return includedNode != null ? includedNode : node;
	}

	protected abstract T mapEntity(SCRATCHJsonNode entityNode);

	protected Map<String, SCRATCHJsonNode> getIncludedEntities() {
		return includedEntities;
	}

	protected SCRATCHMutableJsonNode newMutableJsonNode() {
		return SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
	}

	protected SCRATCHMutableJsonArray newMutableJsonArray() {
		return SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
	}
}
