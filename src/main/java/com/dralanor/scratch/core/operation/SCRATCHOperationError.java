/*
 * Describes an operation error by its domain, code, message and user data.
 */
package com.dralanor.scratch.core.operation;

import java.util.Map;

public interface SCRATCHOperationError {
    String getDomain();

    int getCode();

    String getMessage();

    Map<Object, Object> getUserData();
}
