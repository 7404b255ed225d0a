/*
 * Result type for operations that return no payload. The static factories create a success that
 * carries one shared SCRATCHNoContent marker, an error result built from one error, a code and
 * message, or a list, or a cancelled result. All constructors are private, so the factories are
 * the only way to obtain an instance.
 */
package com.dralanor.scratch.core.operation;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.List;

/**
 * Represent an operation result without content. Error or success with no value.
 */
public class SCRATCHOperationResultNoContent extends SCRATCHOperationResultResponse<SCRATCHNoContent> implements SCRATCHOperationResult<SCRATCHNoContent> {
    /**
     * Every success result carries this same instance, so their success values are identical
     * objects.
     */
    private static final SCRATCHNoContent sharedInstance = new SCRATCHNoContent();

    private SCRATCHOperationResultNoContent() {}

    private SCRATCHOperationResultNoContent(SCRATCHNoContent value) {
        super(value);
    }

    private SCRATCHOperationResultNoContent(SCRATCHOperationError error) {
        super(error);
    }

    private SCRATCHOperationResultNoContent(List<SCRATCHOperationError> errors) {
        super(errors);
    }

    public static SCRATCHOperationResultNoContent success() {
        return new SCRATCHOperationResultNoContent(sharedInstance);
    }

    public static SCRATCHOperationResultNoContent error(SCRATCHOperationError error) {
        return new SCRATCHOperationResultNoContent(error);
    }

    /**
     * The j2objc annotation sets the Objective-C selector for this overload so it stays distinct
     * from error(SCRATCHOperationError).
     */
    @ObjectiveCName("errorWithCode:message:")
    public static SCRATCHOperationResultNoContent error(int code, String message) {
        return new SCRATCHOperationResultNoContent(new SCRATCHError(code, message));
    }

    public static SCRATCHOperationResultNoContent errors(List<SCRATCHOperationError> errors) {
        return new SCRATCHOperationResultNoContent(errors);
    }

    public static SCRATCHOperationResult<SCRATCHNoContent> cancelled() {
        // The no-argument constructor holds no state, so initializeAsCancelled alone sets the
        // cancelled and initialized flags.
        SCRATCHOperationResultNoContent cancelledResult = new SCRATCHOperationResultNoContent();
        cancelledResult.initializeAsCancelled();
        return cancelledResult;
    }
}
