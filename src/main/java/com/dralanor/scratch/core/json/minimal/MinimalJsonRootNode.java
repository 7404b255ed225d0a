/*
 * Wraps one JSON source, a Reader or a String, and parses it on demand into node wrappers using
 * the minimal-json library. getList first parses the whole input as an array and adds one
 * MinimalJsonNode per element to a reused buffer; if that throws, it reads the input as a single
 * object and returns a one-element list. getObject and getArray parse the input directly. Each
 * public read closes the reader in a finally block. obtain and recycle share a static synchronized
 * pool of instances.
 */
package com.dralanor.scratch.core.json.minimal;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonParser;
import com.eclipsesource.json.JsonValue;
import com.eclipsesource.json.ParseException;
import com.dralanor.scratch.core.SCRATCHPools;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonParserException;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class MinimalJsonRootNode implements SCRATCHJsonRootNode {
    /**
     * Shared by all instances: recycle puts an instance here and obtain takes one back out before
     * constructing a new one.
     */
    private static final SCRATCHPools.SynchronizedPool<MinimalJsonRootNode> sPool = new SCRATCHPools.SynchronizedPool<>(4);

    private String json;
    private Reader reader;

    /**
     * Built with empty input; tryReadFromArray points it at the current source with init before
     * every parse.
     */
    private JsonParser parser = new JsonParser("");

    /**
     * The list getList returns is this same buffer, so a later read or recycle empties a list a
     * caller still holds.
     */
    private List<SCRATCHJsonNode> nodeBuffer = new ArrayList<>(500);

    public MinimalJsonRootNode(final Reader reader) {
        this.reader = reader;
    }

    public MinimalJsonRootNode(final String json) {
        this.json = json;
    }

    /**
     * A reused instance gets only its reader replaced, and because the read methods prefer a
     * non-null reader, that reader is what they parse.
     */
    public static MinimalJsonRootNode obtain(final Reader reader) {
        MinimalJsonRootNode instance = sPool.acquire();
        if (instance != null) {
            instance.reader = reader;
        } else {
            instance = new MinimalJsonRootNode(reader);
        }
        return instance;
    }

    @Override
    public void recycle() {
        // Cleared before release so the next user of this pooled instance starts with no leftover
        // nodes.
        nodeBuffer.clear();
        sPool.release(this);
    }

    @Override
    public List<SCRATCHJsonNode> getList() {
        // Any exception on the array path falls back to the object path: for input [1,2], asObject
        // fails on the first number, then the object read fails too and a
        // SCRATCHJsonParserException is thrown.
        try {
            return tryReadFromArray();
        } catch (Exception e) {
            return tryReadFromObject();
        }
        finally {
            // Runs after the fallback as well, so the reader is closed whichever path returned or
            // threw.
            closeQuietly(reader);
        }
    }

    private List<SCRATCHJsonNode> tryReadFromObject() {
        try {
            nodeBuffer.clear();
            final JsonObject jsonObject = readJsonObject();
            nodeBuffer.add(new MinimalJsonNode(jsonObject));
        } catch (IOException | ParseException e) {
            throw new SCRATCHJsonParserException(e);
        }
        return nodeBuffer;
    }

    private List<SCRATCHJsonNode> tryReadFromArray() {
        try {
            nodeBuffer.clear();
            // A reader takes precedence over the json string whenever both are set.
            if (reader != null) {
                parser.init(reader);
            } else {
                parser.init(new StringReader(json));
            }
            JsonValue jsonValue = parser.parse();
            // A parsed value that is not an array throws nothing, so the empty buffer is returned
            // and the object fallback is not reached.
            if (jsonValue.isArray()) {
                JsonArray jsonValues = jsonValue.asArray();
                for (JsonValue singleArrayValue : jsonValues) {
                    nodeBuffer.add(new MinimalJsonNode(singleArrayValue.asObject()));
                }
            }
        } catch (IOException exception) {
            // Emptied so elements added before the failure are not left in the shared buffer.
            nodeBuffer.clear();
            throw new SCRATCHJsonParserException(exception);
        }

        return nodeBuffer;
    }

    @Override
    public SCRATCHJsonNode getObject() {
        try {
            return new MinimalJsonNode(readJsonObject());
        } catch (UnsupportedOperationException | IOException | ParseException e) {
            throw new SCRATCHJsonParserException(e);
        }
        finally {
            closeQuietly(reader);
        }
    }

    @Override
    public SCRATCHJsonArray getArray() {
        try {
            return new MinimalJsonArray(readJsonArray());
        } catch (UnsupportedOperationException | IOException | ParseException e) {
            throw new SCRATCHJsonParserException(e);
        }
        finally {
            closeQuietly(reader);
        }
    }

    private JsonObject readJsonObject() throws IOException {
        try {
            // Yields null when there is no reader and json is null or empty, so getObject wraps a
            // null object instead of failing.
            return reader != null ? JsonObject.readFrom(reader) : !SCRATCHStringUtils.isNullOrEmpty(json) ? JsonObject.readFrom(json) : null;
        } catch (UnsupportedOperationException | ParseException e) {
            throw new SCRATCHJsonParserException(e);
        }
    }

    private JsonArray readJsonArray() throws IOException {
        try {
            return reader != null ? JsonArray.readFrom(reader) : !SCRATCHStringUtils.isNullOrEmpty(json) ? JsonArray.readFrom(json) : null;
        } catch (UnsupportedOperationException | ParseException e) {
            throw new SCRATCHJsonParserException(e);
        }
    }

    /**
     * Close failures are ignored so they cannot replace the result or exception of the read that
     * came before.
     */
    private void closeQuietly(final Closeable input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
            }
        }
    }
}
