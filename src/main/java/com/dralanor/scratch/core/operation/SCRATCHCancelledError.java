package com.dralanor.scratch.core.operation;

/**
 * The error of a cancelled operation.
 */
public class SCRATCHCancelledError extends SCRATCHError {
    public static final SCRATCHCancelledError defaultError = new SCRATCHCancelledError();

    public SCRATCHCancelledError() {
        super(0, "Cancelled");
    }
}
