/*
 * Value object for one state of an asynchronous operation: pending, successful with data, or
 * failed with a non-empty error list and optional data. Each factory sets one combination of
 * fields. equals and hashCode cover all four fields, which lets SCRATCHObservableStateImpl skip
 * publishing a state equal to the last one.
 */
package com.dralanor.scratch.core.event;

import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.io.Serializable;
import java.util.List;

public class SCRATCHObservableStateData<T> implements Serializable {

    /**
     * Each factory sets exactly one of isPending, isSuccess or a non-empty errors list; data may
     * accompany success or errors.
     */
    private boolean isPending;
    private List<SCRATCHOperationError> errors;
    private T data;
    private boolean isSuccess;

    public static <T> SCRATCHObservableStateData<T> createSuccess(T data) {
        SCRATCHObservableStateData<T> stateData = new SCRATCHObservableStateData<T>();
        stateData.data = data;
        stateData.isSuccess = true;
        return stateData;
    }

    public static <T> SCRATCHObservableStateData<T> createPending() {
        SCRATCHObservableStateData<T> stateData = new SCRATCHObservableStateData<T>();
        stateData.isPending = true;
        return stateData;
    }

    public static <T> SCRATCHObservableStateData<T> createWithErrors(List<SCRATCHOperationError> errors, T data) {
        // Requires a non-empty list, so every error state built here reports hasErrors as true and
        // isSuccess as false.
        Validate.isTrue(SCRATCHCollectionUtils.isNotEmpty(errors));

        SCRATCHObservableStateData<T> stateData = new SCRATCHObservableStateData<T>();
        stateData.errors = errors;
        stateData.data = data;
        return stateData;
    }

    public boolean isPending() {
        return isPending;
    }

    public boolean hasErrors() {
        // Derived from the list rather than stored, so it stays in step with getErrors.
        return SCRATCHCollectionUtils.isNotEmpty(errors);
    }

    public List<SCRATCHOperationError> getErrors() {
        return errors;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SCRATCHObservableStateData)) {
            return false;
        }

        SCRATCHObservableStateData that = (SCRATCHObservableStateData) o;

        if (isPending != that.isPending) {
            return false;
        }
        if (isSuccess != that.isSuccess) {
            return false;
        }
        // Uses the data's own equals, so two success states with equal data compare equal and the
        // second is not republished.
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        if (errors != null ? !errors.equals(that.errors) : that.errors != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the usual multiply-by-31 scheme, consistent with equals.
        int result = isPending ? 1 : 0;
        result = 31 * result + (errors != null ? errors.hashCode() : 0);
        result = 31 * result + (isSuccess ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }
}
