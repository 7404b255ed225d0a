/*
 * Static checks over a list of operation errors: isConnectionError delegates to isErrorCode with
 * the IOS_NO_NETWORK_CODE constant.
 */
package ca.zenvazo.iheartradio.service.http;

import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.List;

public final class HttpErrorHelper {

    private static final int IOS_NO_NETWORK_CODE = -1009;

    private HttpErrorHelper() {
    }

    public static boolean isConnectionError(final List<SCRATCHOperationError> errors) {
        return isErrorCode(errors, IOS_NO_NETWORK_CODE);
    }

    /**
     * Returns true as soon as one error carries the given code; a null or empty list gives false.
     */
    public static boolean isErrorCode(final List<SCRATCHOperationError> errors, int code) {
        boolean isErrorCode = false;
        if (errors != null) {
            for (SCRATCHOperationError error : errors) {
                if (error.getCode() == code) {
                    isErrorCode = true;
                    break;
                }
            }
        }

        return isErrorCode;
    }
}
