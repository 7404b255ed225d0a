/*
 * Operation that completes by dispatching a single failure instead of a value, whatever its result
 * type.
 */
package ca.zenvazo.iheartradio.service.http.mock;

import com.dralanor.scratch.core.operation.SCRATCHBaseOperation;
import com.dralanor.scratch.core.operation.SCRATCHError;
import com.dralanor.scratch.core.operation.SCRATCHOperationResultResponse;

import java.util.Collections;

public class MockServerDownHttpOperation<T> extends SCRATCHBaseOperation<T> {

    @Override
    protected void internalRun() {
        // One SCRATCHError with code 500 and message "Server down"; no result object is supplied.
        dispatchResult(new SCRATCHOperationResultResponse<>(Collections.singletonList(new SCRATCHError(500, "Server down"))));
    }
}
