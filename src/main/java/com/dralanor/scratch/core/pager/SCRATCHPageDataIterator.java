package com.dralanor.scratch.core.pager;

/**
 * Walks the pages of a paged result.
 */
public interface SCRATCHPageDataIterator<T> {
}
