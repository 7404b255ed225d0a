/*
 * Variant of the sequential operation whose final result must be a List whose items all match a
 * given item class. It passes null as the result class to the parent and replaces the parent's
 * single-class check with a per-item check.
 */
package com.dralanor.scratch.core.operation;

import java.util.List;

public class SCRATCHSequentialOperationResultList<T> extends SCRATCHSequentialOperation<List<T>> {
    private final Class<T> successfullResultItemsClass;

    public SCRATCHSequentialOperationResultList(Class<T> successfullResultItemsClass) {
        this(successfullResultItemsClass, null, null);
    }

    public SCRATCHSequentialOperationResultList(Class<T> successfullResultItemsClass, SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue) {
        super(null, operationQueue, dispatchQueue);

        this.successfullResultItemsClass = successfullResultItemsClass;
    }

    /**
     * Returns null when the value is a List and every item's class is assignable to the item
     * class, which includes an empty list. Example: with Number as the item class, [1, "a"] yields
     * an error naming index 1, and only the first mismatching item is reported; a value that is
     * not a List yields a fixed error.
     */
    @Override
    protected SCRATCHOperationError validateSuccessfullValueExpectedType(Object successfullValue) {
        if (List.class.isAssignableFrom(successfullValue.getClass())) {
            List resultList = (List)successfullValue;
            for (int i = 0, resultListSize = resultList.size(); i < resultListSize; i++) {
                Object item = resultList.get(i);
                if (!successfullResultItemsClass.isAssignableFrom(item.getClass())) {
                    String errorMessage = String.format(
                            "Cannot automatically convert last sequential block result as OperationResult, " +
                                    "item at index `%d` is not a valid type: %s is not assignable from %s",
                            i,
                            successfullResultItemsClass.getCanonicalName(),
                            item.getClass().getCanonicalName());
                    return new SCRATCHError(0, errorMessage);
                }
            }
        } else {
            return new SCRATCHError(0, "Cannot automatically convert last sequential block result as OperationResult, " +
                    "last dispatched result is not a List");
        }
        return null;
    }
}
