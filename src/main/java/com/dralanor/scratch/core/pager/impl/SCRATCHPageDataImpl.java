/*
 * Holds one page of results along with the iterator it belongs to. A page carries either items or
 * errors, and which one depends on the factory that built it. createSuccess sets only items, while
 * createWithErrors and createCancelled set only errors. createCopy takes both lists from another
 * page but ties them to a new iterator. Success depends only on whether the error list has
 * entries; items play no part.
 */
package com.dralanor.scratch.core.pager.impl;

import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.operation.SCRATCHCancelledError;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;
import com.dralanor.scratch.core.pager.SCRATCHPageData;
import com.dralanor.scratch.core.pager.SCRATCHPageDataIterator;

import java.util.Collections;
import java.util.List;

public class SCRATCHPageDataImpl<T> implements SCRATCHPageData<T> {
    private final SCRATCHPageDataIterator<T> pageDataIterator;
    private List<? extends T> items;
    private List<? extends SCRATCHOperationError> errors;

    /**
     * Private so that pages come only from the factories. Whichever of items or errors a factory
     * does not set stays null.
     */
    private SCRATCHPageDataImpl(SCRATCHPageDataIterator<T> pageDataIterator) {
        this.pageDataIterator = pageDataIterator;
    }

    public static <T> SCRATCHPageDataImpl<T> createSuccess(SCRATCHPageDataIterator<T> pageDataIterator, List<? extends T> items) {
        SCRATCHPageDataImpl<T> pageData = new SCRATCHPageDataImpl<>(pageDataIterator);
        pageData.items = items;
        return pageData;
    }

    public static <T> SCRATCHPageDataImpl<T> createWithErrors(SCRATCHPageDataIterator<T> pageDataIterator, List<SCRATCHOperationError> errors) {
        SCRATCHPageDataImpl<T> pageData = new SCRATCHPageDataImpl<>(pageDataIterator);
        pageData.errors = errors;
        return pageData;
    }

    public static <T> SCRATCHPageDataImpl<T> createCancelled(SCRATCHPageDataIterator<T> pageDataIterator) {
        SCRATCHPageDataImpl<T> pageData = new SCRATCHPageDataImpl<>(pageDataIterator);
        // Cancellation is stored as a one-element error list holding the shared default cancelled
        // error. A cancelled page therefore reports hasErrors true and isSuccess false.
        pageData.errors = Collections.singletonList(SCRATCHCancelledError.defaultError);
        return pageData;
    }

    public static <T> SCRATCHPageDataImpl<T> createCopy(SCRATCHPageDataIterator<T> pageDataIterator, SCRATCHPageDataImpl<T> pageDataToCopy) {
        SCRATCHPageDataImpl<T> pageData = new SCRATCHPageDataImpl<>(pageDataIterator);
        // Only the references are assigned, so the copy and the source point at the same list
        // objects.
        pageData.items = pageDataToCopy.items;
        pageData.errors = pageDataToCopy.errors;
        return pageData;
    }

    @Override
    public SCRATCHPageDataIterator<T> pageDataIterator() {
        return pageDataIterator;
    }

    @Override
    public List<? extends T> getItems() {
        // Null for pages built by createWithErrors or createCancelled.
        return items;
    }

    @Override
    public boolean hasErrors() {
        return SCRATCHCollectionUtils.isNotEmpty(errors);
    }

    @Override
    public boolean isSuccess() {
        return !hasErrors();
    }

    @Override
    public List<? extends SCRATCHOperationError> getErrors() {
        return errors;
    }
}
