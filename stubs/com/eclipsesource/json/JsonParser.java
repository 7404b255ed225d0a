/*
 * Stand-in for minimal-json 0.9.4's package-private JsonParser: MinimalJsonRootNode needs a public
 * parser it can build once and point at a new Reader with init(Reader). It keeps the (String) and
 * (Reader) constructors and parse() that minimal-json's own readFrom methods call. Parsing is
 * handed to Gson; its tree is copied into minimal-json values.
 */
package com.eclipsesource.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Map;

public class JsonParser {
    private Reader reader;

    public JsonParser(String string) {
        this(new StringReader(string));
    }

    public JsonParser(Reader reader) {
        this.reader = reader;
    }

    public void init(Reader reader) {
        this.reader = reader;
    }

    public JsonValue parse() throws IOException {
        try {
            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
            JsonElement element = new com.google.gson.JsonParser().parse(jsonReader);
            if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw new ParseException("Unexpected character", 0, 1, 0);
            }
            return toValue(element);
        } catch (JsonParseException | IllegalStateException e) {
            throw new ParseException(String.valueOf(e.getMessage()), 0, 1, 0);
        }
    }

    private static JsonValue toValue(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                object.add(member.getKey(), toValue(member.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(toValue(item));
            }
            return array;
        }
        if (element.isJsonNull()) {
            return JsonValue.NULL;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean() ? JsonValue.TRUE : JsonValue.FALSE;
        }
        return primitive.isNumber() ? new JsonNumber(primitive.getAsString()) : new JsonString(primitive.getAsString());
    }
}
