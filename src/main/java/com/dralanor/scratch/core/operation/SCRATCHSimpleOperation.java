/*
 * Base for operations whose work is one synchronous call: internalRun calls simpleExecute and
 * dispatches whatever result it returns, on the thread that runs the operation.
 */
package com.dralanor.scratch.core.operation;

public abstract class SCRATCHSimpleOperation<T>
        extends SCRATCHBaseOperation<T>
        implements SCRATCHOperation<T> {

    public SCRATCHSimpleOperation(SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue) {
        super(operationQueue, dispatchQueue);
    }

    @Override
    public void internalRun() {
        SCRATCHOperationResult<T> result = simpleExecute();
        dispatchResult(result);
    }

    abstract protected SCRATCHOperationResult<T> simpleExecute();
}
