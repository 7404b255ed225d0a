/*
 * Persists JSON trees as UTF-8 text on local disk. Reading decodes the whole file into a string
 * and parses it with a parser from SCRATCHConfiguration. Writing turns the node into text with
 * toString, wraps that text's bytes in a stream and hands the stream to the local storage. Only
 * the one-argument constructor exists, so callers pass descriptors explicitly.
 */
package com.dralanor.scratch.core.storage.impl;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.io.SCRATCHByteArrayStreamWrapper;
import com.dralanor.scratch.core.io.SCRATCHIOUtils;
import com.dralanor.scratch.core.io.SCRATCHStreamWrapper;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.storage.descriptor.SCRATCHFileDescriptor;
import com.dralanor.scratch.core.storage.internal.SCRATCHLocalStorage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public class SCRATCHJsonDiskStorage extends SCRATCHDiskStorage<SCRATCHJsonRootNode> {

    public SCRATCHJsonDiskStorage(SCRATCHLocalStorage localStorage) {
        super(localStorage);
    }

    @Override
    public SCRATCHJsonRootNode readContent(SCRATCHFileDescriptor descriptor) throws IOException {
        final InputStream inputStream = localStorage.readFile(descriptor);
        // When the local storage gives no stream, null is returned instead of an empty tree.
        if (inputStream != null) {
            final SCRATCHJsonRootNode jsonRoot;
            // A new parser is created for every read, so nothing is shared between reads.
            final SCRATCHJsonParser jsonParser = SCRATCHConfiguration.createNewJsonParser();

            final Reader streamReader = new InputStreamReader(inputStream, "UTF-8");
            // readerToString closes the reader, which also closes the underlying stream, so
            // nothing here needs to close it again.
            final String inputString = readerToString(streamReader);

            jsonRoot = jsonParser.parse(inputString);
            return jsonRoot;
        } else {
            return null;
        }

    }

    @Override
    public boolean writeContent(SCRATCHJsonRootNode content, SCRATCHFileDescriptor descriptor) {
        // Only the root's getObject() node is serialised.
        return writeContent(content.getObject(), descriptor);
    }

    public boolean writeContent(SCRATCHJsonNode jsonNode, SCRATCHFileDescriptor descriptor) {
        // Encoding as UTF-8 matches the UTF-8 decoding in readContent, so a written tree reads
        // back as the same text.
        final SCRATCHStreamWrapper streamWrapper = new SCRATCHByteArrayStreamWrapper(jsonNode.toString(),
                Charset.forName("UTF-8"));
        InputStream inputStream = streamWrapper.createInputStream();
        return localStorage.writeFile(descriptor, inputStream);
    }

    private String readerToString(Reader reader) {
        // Reads in 1024-character chunks: a 2500-character file arrives as 1024, 1024 and 452
        // characters, then read returns -1 and the loop ends.
        final char[] arr = new char[1024];
        final StringBuilder buffer = new StringBuilder();
        try {
            int numCharsRead;
            while ((numCharsRead = reader.read(arr, 0, arr.length)) != -1) {
                buffer.append(arr, 0, numCharsRead);
            }
        } catch (IOException e) {
            // Read errors leave readContent as an unchecked RuntimeException, not as its declared
            // IOException.
            throw new RuntimeException(e);
        } finally {
            // The finally block closes the reader on both success and failure.
            SCRATCHIOUtils.closeQuietly(reader);
        }
        return buffer.toString();
    }
}
