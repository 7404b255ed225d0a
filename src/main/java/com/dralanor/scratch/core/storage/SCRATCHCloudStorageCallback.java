/*
 * Receives the outcome of a cloud storage call: the content on success, or the list of errors on
 * failure.
 */
package com.dralanor.scratch.core.storage;

import com.dralanor.scratch.core.io.SCRATCHStreamWrapper;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.List;

public interface SCRATCHCloudStorageCallback {
    void onSuccess(SCRATCHStreamWrapper content);

    void onFailure(List<SCRATCHOperationError> errors);
}
