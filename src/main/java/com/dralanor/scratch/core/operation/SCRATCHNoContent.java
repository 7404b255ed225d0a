package com.dralanor.scratch.core.operation;

/**
 * The success value of an operation that gives nothing back.
 */
public class SCRATCHNoContent {
    private static final SCRATCHNoContent SHARED_INSTANCE = new SCRATCHNoContent();


    public static SCRATCHNoContent sharedInstance() {
        return SHARED_INSTANCE;
    }
}
