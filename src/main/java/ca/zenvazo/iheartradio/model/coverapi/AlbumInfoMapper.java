/*
 * Converts AlbumInfo and its nested images to and from SCRATCH JSON nodes. At album level the four
 * strings are read and written directly, and the "image" array is handed to ImageMapper.
 * ImageMapper reads the URL under "#text" and decodes "size" through a shared
 * AlbumInfoImageSizeDeserializer. ListMapper handles payloads whose root is an array of albums. At
 * every static level a null input gives a null result.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import ca.zenvazo.iheartradio.model.deserializer.AlbumInfoImageSizeDeserializer;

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

public class AlbumInfoMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<AlbumInfo> {

    @Override
    public AlbumInfo mapObject(SCRATCHJsonRootNode jsonRootNode) {
        // A root without an object leads to a null album.
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(AlbumInfo entity) {
        // The entity must be non-null, because fromObject returns null for null and toString is
        // then called on the result.
        return fromObject(entity).toString();
    }

    public static AlbumInfo toObject(SCRATCHJsonNode jsonNode) {
        AlbumInfoImpl entity;
        if (jsonNode == null) {
            entity = null;
        } else {
            entity = new AlbumInfoImpl();
            entity.setName(jsonNode.getNullableString("name"));
            entity.setTitle(jsonNode.getNullableString("title"));
            entity.setArtist(jsonNode.getNullableString("artist"));
            entity.setMbid(jsonNode.getNullableString("mbid"));
            // If getJsonArray yields null for "image", images stays null rather than an empty
            // list; otherwise the album holds an unmodifiable list built by ImageMapper.
            entity.setImages(ImageMapper.toList(jsonNode.getJsonArray("image")));
        }

        return entity;
    }

    public static List<AlbumInfo> toList(SCRATCHJsonArray jsonArray) {
        List<AlbumInfo> entityList;

        if (jsonArray == null) {
            entityList = null;
        } else {
            List<AlbumInfo> tmpEntityList  = new ArrayList<AlbumInfo>();
            for (int i = 0; i < jsonArray.size(); i++) {
                tmpEntityList.add(toObject(jsonArray.getNode(i)));
            }
            // Callers get a read-only list; AlbumInfoImpl's copy constructor is one way to get
            // editable image lists back.
            entityList = Collections.unmodifiableList(tmpEntityList);
        }

        return entityList;
    }

    public static SCRATCHJsonNode fromObject(AlbumInfo entity) {
        SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();

        return fromObject(entity, jsonNode);
    }

    /**
     * The target node is validated first, so it must be non-null even when the entity is null.
     */
    public static SCRATCHJsonNode fromObject(AlbumInfo entity, SCRATCHMutableJsonNode jsonNode) {
        SCRATCHJsonNode jsonNodeToReturn;
        Validate.notNull(jsonNode);
        if (entity == null) {
            jsonNodeToReturn = null;
        } else {
            jsonNode.setString("name", entity.name());
            jsonNode.setString("title", entity.title());
            jsonNode.setString("artist", entity.artist());
            jsonNode.setString("mbid", entity.mbid());
            // A null images list makes ImageMapper.fromList return null, and that null is what
            // gets passed for "image".
            jsonNode.setJsonArray("image", ImageMapper.fromList(entity.images()));
            jsonNodeToReturn = jsonNode;
        }

        return jsonNodeToReturn;
    }

    public static SCRATCHJsonArray fromList(List<AlbumInfo> entityList) {
        SCRATCHMutableJsonArray jsonArray;

        if (entityList == null) {
            jsonArray = null;
        } else {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (AlbumInfo entity : entityList) {
                jsonArray.addNode(fromObject(entity));
            }
        }

        return jsonArray;
    }

    public static class ImageMapper {
        /**
         * A single static deserializer is shared by every toObject call.
         */
        static private AlbumInfoImageSizeDeserializer sizeDeserializer = new AlbumInfoImageSizeDeserializer();

        public static AlbumInfo.Image toObject(SCRATCHJsonNode jsonNode) {
            AlbumInfoImpl.ImageImpl entity;
            if (jsonNode == null) {
                entity = null;
            } else {
                entity = new AlbumInfoImpl.ImageImpl();
                entity.setUrl(jsonNode.getNullableString("#text"));
                // The deserializer receives the whole node and the key, and does its own lookup of
                // "size".
                entity.setSize(sizeDeserializer.deserialize(jsonNode, "size"));
            }

            return entity;
        }

        public static List<AlbumInfo.Image> toList(SCRATCHJsonArray jsonArray) {
            List<AlbumInfo.Image> entityList;

            if (jsonArray == null) {
                entityList = null;
            } else {
                List<AlbumInfo.Image> tmpEntityList  = new ArrayList<AlbumInfo.Image>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    tmpEntityList.add(toObject(jsonArray.getNode(i)));
                }
                entityList = Collections.unmodifiableList(tmpEntityList);
            }

            return entityList;
        }

        public static SCRATCHJsonNode fromObject(AlbumInfo.Image entity) {
            SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();

            return fromObject(entity, jsonNode);
        }

        public static SCRATCHJsonNode fromObject(AlbumInfo.Image entity, SCRATCHMutableJsonNode jsonNode) {
            SCRATCHJsonNode jsonNodeToReturn;
            Validate.notNull(jsonNode);
            if (entity == null) {
                jsonNodeToReturn = null;
            } else {
                jsonNode.setString("#text", entity.url());
                // Writes the enum constant name, such as LARGE, not the key from getKey, such as
                // large. A null size is written as a null string.
                jsonNode.setString("size", entity.size() == null ? null : entity.size().name());
                jsonNodeToReturn = jsonNode;
            }

            return jsonNodeToReturn;
        }

        /**
         * Each image gets its own new node, added in list order.
         */
        public static SCRATCHJsonArray fromList(List<AlbumInfo.Image> entityList) {
            SCRATCHMutableJsonArray jsonArray;

            if (entityList == null) {
                jsonArray = null;
            } else {
                jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
                for (AlbumInfo.Image entity : entityList) {
                    jsonArray.addNode(fromObject(entity));
                }
            }

            return jsonArray;
        }
    }

    /**
     * The root must be a JSON array, and objectToString needs a non-null list because fromList
     * returns null for null.
     */
    public static class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<AlbumInfo>> {

        @Override
        public List<AlbumInfo> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return AlbumInfoMapper.toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<AlbumInfo> entityList) {
            return AlbumInfoMapper.fromList(entityList).toString();
        }
    }
}
