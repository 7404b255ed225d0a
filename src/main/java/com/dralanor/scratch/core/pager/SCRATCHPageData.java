package com.dralanor.scratch.core.pager;

import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.List;

/**
 * One page of a paged result, or the errors that stopped it.
 */
public interface SCRATCHPageData<T> {
    SCRATCHPageDataIterator<T> pageDataIterator();

    List<? extends T> getItems();

    List<? extends SCRATCHOperationError> getErrors();

    boolean isSuccess();

    boolean hasErrors();
}
