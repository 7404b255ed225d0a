/*
 * Holds the outcome of an operation: a success value, a list of errors, or a cancelled state,
 * together with executed and initialized flags. Constructors set a success value or errors
 * directly. Each initialize method first resets the flags and the error list, then applies a
 * single state. isSuccess is derived from whether an error list is present and whether the
 * cancelled flag is set.
 */
package com.dralanor.scratch.core.operation;

import java.util.Collections;
import java.util.List;

/**
 * Contains an operation result that can either be a success value or errors. Only one can exist at a time.
 *
 * @param <T> The result type.
 */
public class SCRATCHOperationResultResponse<T> implements SCRATCHOperationResult<T> {

    private boolean isCancelled;
    private boolean isExecuted;
    protected T successValue;
    private List<SCRATCHOperationError> errorList;

    /**
     * Set only by the initialize methods; the constructors leave it false.
     */
    protected boolean initialized;

    /**
     * Create an empty SCRATCHOperationResultResponse<T>.
     * initializeAsSuccess or initializeWithErrors must be called.
     */
    public static <T>  SCRATCHOperationResultResponse<T> createEmpty() {
        return new SCRATCHOperationResultResponse<T>();
    }

    public SCRATCHOperationResultResponse() {}

    public SCRATCHOperationResultResponse(T successValue) {
        this.successValue = successValue;
        // A value-constructed result counts as executed but stays uninitialized.
        this.setExecuted(true);
    }

    public SCRATCHOperationResultResponse(List<SCRATCHOperationError> errorList) {
        // Only stores the list; the executed, cancelled and initialized flags stay false.
        this.setErrors(errorList);
    }

    public SCRATCHOperationResultResponse(SCRATCHOperationError error) {
        // Collections.singletonList gives an immutable one-element list, so later additions to
        // getErrors() would throw.
        this(Collections.singletonList(error));
    }

    /**
     * Create a cancelled SCRATCHOperationResult
     */
    public static <T> SCRATCHOperationResultResponse<T> createCancelled() {
        SCRATCHOperationResultResponse<T> result = new SCRATCHOperationResultResponse<T>();
        result.initializeAsCancelled();
        return result;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    @Override
    public boolean isExecuted() {
        return isExecuted;
    }

    public void setExecuted(boolean isExecuted) {
        this.isExecuted = isExecuted;
    }

    @Override
    public boolean hasErrors() {
        // Presence is tested by null, not by size, so an empty error list still counts as errors
        // and makes isSuccess false.
        return errorList != null;
    }

    @Override
    public List<SCRATCHOperationError> getErrors() {
        return errorList;
    }

    @Override
    public void initializeWithErrors(List<SCRATCHOperationError> errors) {
        // The reset comes first so any earlier cancelled or executed flag cannot carry over into
        // the error state.
        resetToEmptyState();
        errorList = errors;
        initialized = true;
    }

    @Override
    public void initializeWithSingleError(SCRATCHOperationError error) {
        resetToEmptyState();
        errorList = Collections.singletonList(error);
        initialized = true;
    }  

    protected void setErrors(List<SCRATCHOperationError> errors) {
        this.errorList = errors;
    }

    private void resetToEmptyState() {
        // Clears the flags and the error list; initialized is set to true again by the caller once
        // the new state is in place.
        initialized = false;
        isExecuted = false;
        isCancelled = false;
        errorList = null;
    }
    
    @Override
    public void initializeAsCancelled() {
        resetToEmptyState();
        isCancelled = true;
        initialized = true;
    }

    @Override
    public void initializeAsSuccess() {
        resetToEmptyState();
        isExecuted = true;
        initialized = true;
    }

    @Override
    public boolean isSuccess() {
        // A freshly default-constructed result has no errors and is not cancelled, so it reports
        // success even though isExecuted is false.
        return  !hasErrors() && !isCancelled;
    }

    @Override
    public T getSuccessValue() {
        return successValue;
    }
}
