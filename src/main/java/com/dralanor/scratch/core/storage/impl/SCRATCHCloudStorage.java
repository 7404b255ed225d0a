package com.dralanor.scratch.core.storage.impl;

import com.dralanor.scratch.core.storage.SCRATCHStorage;
import com.dralanor.scratch.core.storage.descriptor.SCRATCHFileDescriptor;

import java.io.IOException;
import java.io.Serializable;

/**
 * Every operation returns a fixed value without touching storage: reads give null, writeContent
 * and clear give false, and length gives 0.
 */
@SuppressWarnings("unused")
public class SCRATCHCloudStorage<T> implements SCRATCHStorage<T>, Serializable {

    private SCRATCHFileDescriptor descriptor;

    @Override
    public T readContent() throws IOException {
        // TODO: Implement this if needed
        return null;
    }

    @Override
    public boolean writeContent(T content) {
        // TODO: Implement this if needed
        return false;
    }

    @Override
    public String getBasePath() {
        // TODO: What should be the correct implementation?
        return null;
    }

    @Override
    public boolean clear() {
        // TODO: Implement this if needed
        return false;
    }

    @Override
    public long length() {
        // TODO: implement length
        return 0;
    }

}
