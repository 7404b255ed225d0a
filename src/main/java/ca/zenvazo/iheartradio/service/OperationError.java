/*
 * Maps a list of SCRATCH operation errors to one coarse category that callers can branch on.
 */
package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.service.http.HttpErrorHelper;

import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.List;

public enum OperationError {

    NO_NETWORK,
    UNAUTHORIZED,
    NOT_FOUND,
    UNKNOWN;

    /**
     * Checks run in order and the first match wins: connection error, then 404, then 403 or 401. A
     * null list or no match gives UNKNOWN. For example, a list that is both a connection error and
     * a 404 yields NO_NETWORK.
     */
    public static OperationError build(List<SCRATCHOperationError> operationErrors, boolean isLogin) {
        OperationError errorType = OperationError.UNKNOWN;
        if (operationErrors != null) {
            if (HttpErrorHelper.isConnectionError(operationErrors)) {
                errorType = OperationError.NO_NETWORK;
            } else if (HttpErrorHelper.isErrorCode(operationErrors, 404)) {
                errorType = OperationError.NOT_FOUND;
            } else if (HttpErrorHelper.isErrorCode(operationErrors, 403) || HttpErrorHelper.isErrorCode(operationErrors, 401)) {
                errorType = OperationError.UNAUTHORIZED;
            }
        }
        return errorType;
    }
}
