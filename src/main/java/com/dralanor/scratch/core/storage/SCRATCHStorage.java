package com.dralanor.scratch.core.storage;

import java.io.IOException;

/**
 * Content of one type kept somewhere: read, written, cleared.
 */
public interface SCRATCHStorage<T> {
    T readContent() throws IOException;

    boolean writeContent(T content);

    String getBasePath();

    boolean clear();

    long length();
}
