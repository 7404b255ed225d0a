/*
 * Base class for mappers that turn JSON into objects. A subclass supplies only doMapObject. Every
 * entry point ends in mapObject(SCRATCHJsonNode), which turns a null node into a null result. Raw
 * strings go through the stored parser to a root node. Root nodes give either one object node or a
 * list of nodes, and a named child is looked up on its parent first. List mapping drops null
 * results. Static helpers convert between SCRATCHJsonArray and Java lists or int arrays, and
 * outgoing arrays are built through the configured JSON factory.
 */
package com.dralanor.scratch.core.json.map;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.http.SCRATCHHttpJsonResponseMapper;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonArray;
import com.dralanor.scratch.core.json.SCRATCHNullJsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SCRATCHJsonMapperImpl<T> implements SCRATCHJsonMapper<T> {
    /**
     * Every null input to jsonArrayToIntArray gets this one shared zero-length array, so that
     * method never returns null.
     */
    private static final int[] EMPTY_INT_ARRAY = new int[0];
    protected SCRATCHJsonParser jsonParser;

    public SCRATCHJsonMapperImpl(SCRATCHJsonParser jsonParser) {
        this.jsonParser = jsonParser;
    }

    /**
     * Parses the text, then maps each node of the root's list, so the JSON is expected to hold a
     * list at the top.
     */
    public List<T> parseObjectList(String jsonStr) {
        SCRATCHJsonRootNode rootNode = jsonParser.parse(jsonStr);

        return mapObjectList(rootNode);
    }

    public T parseObject(String jsonStr) {
        SCRATCHJsonRootNode rootNode = jsonParser.parse(jsonStr);

        return mapObject(rootNode);
    }

    /**
     * Wraps this mapper in an HTTP response mapper, so responses run through this subclass's
     * doMapObject.
     */
    public SCRATCHHttpJsonResponseMapper<T> asHttpRequestMapper() {
        // Captured because, inside the anonymous class, a bare mapObject call resolves to the
        // anonymous override itself and would recurse forever.
        final SCRATCHJsonMapperImpl<T> impl = this;

        return new SCRATCHHttpJsonResponseMapper<T>() {
            @Override
            public T mapObject(SCRATCHJsonRootNode jsonRootNode) {
                return impl.mapObject(jsonRootNode);
            }
        };
    }

    /**
     * The list counterpart of asHttpRequestMapper; the captured instance avoids the same
     * self-recursion.
     */
    public SCRATCHHttpJsonResponseMapper<List<T>> asHttpRequestMapperList() {
        final SCRATCHJsonMapperImpl<T> impl = this;

        return new SCRATCHHttpJsonResponseMapper<List<T>>() {
            @Override
            public List<T> mapObject(SCRATCHJsonRootNode jsonRootNode) {
                return impl.mapObjectList(jsonRootNode);
            }
        };
    }

    @Override
    public List<T> mapObjectList(SCRATCHJsonRootNode jsonRootNode) {
        List<SCRATCHJsonNode> list = jsonRootNode.getList();

        return mapObjectList(list);
    }

    @Override
    public List<T> mapObjectList(SCRATCHJsonNode parentNode, String nodeName) {
        List<SCRATCHJsonNode> jsonNodes = parentNode.getJsonNodes(nodeName);

        return mapObjectList(jsonNodes);
    }

    /**
     * A null or empty input gives the immutable Collections.emptyList(), so callers must not add
     * to the result. Otherwise each node is mapped in order and null results are skipped. For
     * example, three nodes where one maps to null give a list of two.
     */
    @Override
    public List<T> mapObjectList(List<SCRATCHJsonNode> jsonNodeList) {
        List<T> resultList;
        if (SCRATCHCollectionUtils.isNullOrEmpty(jsonNodeList)) {
            resultList = Collections.emptyList();
        } else {
            resultList = new ArrayList<T>(jsonNodeList.size());

            for (SCRATCHJsonNode jsonNode : jsonNodeList) {
                T mappedObject = mapObject(jsonNode);
                if (mappedObject != null) {
                    resultList.add(mappedObject);
                }
            }
        }

        return resultList;
    }

    /**
     * A missing child gives null instead of an exception.
     */
    @Override
    public T mapObject(SCRATCHJsonNode parentNode, String nodeName) {
        SCRATCHJsonNode jsonNode = parentNode.getJsonNode(nodeName);

        return (jsonNode == null ? null : mapObject(jsonNode));
    }

    @Override
    public T mapObject(SCRATCHJsonRootNode jsonRootNode) {
        SCRATCHJsonNode jsonNode = jsonRootNode.getObject();

        return mapObject(jsonNode);
    }

    /**
     * This null guard means doMapObject never receives null, so subclasses need no null check of
     * their own.
     */
    @Override
    public T mapObject(SCRATCHJsonNode jsonNode) {
        return (jsonNode == null ? null : doMapObject(jsonNode));
    }

    protected abstract T doMapObject(SCRATCHJsonNode jsonNode);

    /**
     * Gives the shared SCRATCHNullJsonNode instance instead of null when the child is missing, so
     * callers can go on calling node methods on the result.
     */
    protected SCRATCHJsonNode subNode(SCRATCHJsonNode node, String subNodeName) {
        SCRATCHJsonNode jsonNode = node.getJsonNode(subNodeName);
        if (jsonNode == null) {
            jsonNode = SCRATCHNullJsonNode.SHARED_INSTANCE;
        }

        return jsonNode;
    }

    /**
     * A null node gives null, not an empty map. Each value is read with getString, so on a
     * MinimalJsonNode {"a":"x","b":2} becomes {a=x, b=""}. The HashMap does not keep key order.
     */
    public static Map<String, String> mapNodeToDictionary(SCRATCHJsonNode jsonNode) {
        Map<String, String> map;
        if (jsonNode != null) {
            map = new HashMap<String, String>();
            Set<String> keys = jsonNode.keySet();
            for (String key : keys) {
                String value = jsonNode.getString(key);

                map.put(key, value);
            }
        } else {
            map = null;
        }

        return map;
    }

    /**
     * Always returns a new mutable list, which is empty when the property has no array. The static
     * helpers below return an immutable empty list instead.
     */
    protected List<String> getStringList(SCRATCHJsonNode node, String propertyName) {
        List<String> resultList = new ArrayList<String>();

        SCRATCHJsonArray jsonArray = node.getJsonArray(propertyName);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                String value = jsonArray.getString(i);

                resultList.add(value);
            }
        }

        return resultList;
    }

    /**
     * A null array gives an immutable empty list; otherwise each element is wrapped through
     * getNode, in index order.
     */
    public static List<SCRATCHJsonNode> jsonArrayToJsonNodeList(SCRATCHJsonArray jsonArray) {
        List<SCRATCHJsonNode> list;

        if (jsonArray == null) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList<SCRATCHJsonNode>(jsonArray.size());

            for (int i = 0; i < jsonArray.size(); i++) {
                list.add(jsonArray.getNode(i));
            }
        }

        return list;
    }

    public static List<String> jsonArrayToStringList(SCRATCHJsonArray jsonArray) {
        List<String> list;

        if (jsonArray == null) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList<String>(jsonArray.size());

            for (int i = 0; i < jsonArray.size(); i++) {
                list.add(jsonArray.getString(i));
            }
        }

        return list;
    }

    /**
     * Elements go through getInt, so on a MinimalJsonArray [1,null,"x"] becomes [1,0,0]. The
     * nullable variant below gives [1,null,null].
     */
    public static List<Integer> jsonArrayToIntegerList(SCRATCHJsonArray jsonArray) {
        List<Integer> list;

        if (jsonArray == null) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList<Integer>(jsonArray.size());

            for (int i = 0; i < jsonArray.size(); i++) {
                list.add(jsonArray.getInt(i));
            }
        }

        return list;
    }

    public static List<Integer> jsonArrayToNullableIntegerList(SCRATCHJsonArray jsonArray) {
        List<Integer> list;

        if (jsonArray == null) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList<Integer>(jsonArray.size());

            for (int i = 0; i < jsonArray.size(); i++) {
                list.add(jsonArray.getNullableInt(i));
            }
        }

        return list;
    }

    /**
     * The array is sized from size() up front and filled by index, so the output length equals the
     * JSON array length.
     */
    public static int[] jsonArrayToIntArray(SCRATCHJsonArray jsonArray) {
        int[] intArray;
        if (jsonArray == null) {
            intArray = EMPTY_INT_ARRAY;
        } else {
            int itemCount = jsonArray.size();
            intArray = new int[itemCount];

            for (int i = 0; i < itemCount; i++) {
                int value = jsonArray.getInt(i);
                intArray[i] = value;
            }
        }

        return intArray;
    }

    /**
     * Each call gets a fresh mutable array from the factory. A null list gives an empty JSON
     * array, never null.
     */
    public static SCRATCHJsonArray stringListToJsonArray(List<String> strings) {
        SCRATCHMutableJsonArray jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();

        if (strings != null) {
            for (String string : strings) {
                jsonArray.addString(string);
            }
        }

        return jsonArray;
    }

    /**
     * Like stringListToJsonArray, a null list gives an empty JSON array. Elements are appended in
     * list order.
     */
    public static SCRATCHJsonArray integerListToJsonArray(List<Integer> integers) {
        SCRATCHMutableJsonArray jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();

        if (integers != null) {
            for (Integer integer : integers) {
                jsonArray.addInt(integer);
            }
        }

        return jsonArray;
    }
}
