/*
 * Turns S3 HTTP operations made by a factory into callback-style remote storage calls. The fetch,
 * write and remove methods each create an operation, subscribe once to its finish event, and then
 * start it. Subscribing before start means a result delivered right after starting is not missed.
 * On success each result goes to the caller's callback's onSuccess, and on failure the operation's
 * errors go to onFailure.
 */
package com.dralanor.scratch.core.storage.internal;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.io.SCRATCHByteArrayStreamWrapper;
import com.dralanor.scratch.core.io.SCRATCHStreamWrapper;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;
import com.dralanor.scratch.core.s3.http.SCRATCHS3HttpOperationFactory;
import com.dralanor.scratch.core.s3.operation.SCRATCHS3HttpOperation;
import com.dralanor.scratch.core.storage.SCRATCHCloudStorageCallback;

public class SCRATCHS3RemoteStorage implements SCRATCHRemoteStorage {

    /**
     * Supplies every GET, PUT and DELETE operation and the environment used for the complete URL.
     */
    protected final SCRATCHS3HttpOperationFactory operationFactory;

    public SCRATCHS3RemoteStorage(SCRATCHS3HttpOperationFactory operationFactory) {
        this.operationFactory = operationFactory;
    }

    @Override
    public String getCompleteUrl() {
        return operationFactory.getEnvironment().getAwsCompleteUrl();
    }

    @Override
    public synchronized SCRATCHS3HttpOperation<SCRATCHStreamWrapper> fetchFileOperation(String filename) {
        return operationFactory.createGetOperation(filename);
    }

    @Override
    public void fetchFile(String filename, final SCRATCHCloudStorageCallback callback) {
        SCRATCHS3HttpOperation<SCRATCHStreamWrapper> operation = fetchFileOperation(filename);
        operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<SCRATCHStreamWrapper>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<SCRATCHStreamWrapper> operationResult) {
                if (operationResult.isSuccess()) {
                    // Passes the fetched stream wrapper to the callback.
                    callback.onSuccess(operationResult.getSuccessValue());
                } else {
                    callback.onFailure(operationResult.getErrors());
                }
            }
        });

        operation.start();
    }

    @Override
    public void writeFile(String filename, String contentType, final SCRATCHByteArrayStreamWrapper content, final SCRATCHCloudStorageCallback callback) {
        SCRATCHS3HttpOperation<Boolean> operation = operationFactory.createPutOperation(filename, contentType, content);
        operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<Boolean>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<Boolean> operationResult) {
                if (operationResult.isSuccess()) {
                    // The callback gets the uploaded content back, not the operation's Boolean
                    // result.
                    callback.onSuccess(content);
                } else {
                    callback.onFailure(operationResult.getErrors());
                }
            }
        });

        operation.start();
    }

    @Override
    public void removeFile(String filename, final SCRATCHCloudStorageCallback callback) {
        SCRATCHS3HttpOperation<Boolean> operation = operationFactory.createDeleteOperation(filename);
        operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<Boolean>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<Boolean> operationResult) {
                if (operationResult.isSuccess()) {
                    // A successful delete has no payload, so onSuccess receives null.
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(operationResult.getErrors());
                }
            }
        });

        operation.start();
    }
}
