/*
 * Stand-in for the sign-in service SDK (not served here): told the answer to a request.
 */
package com.gigya.socialize;

public interface GSResponseListener {
    void onGSResponse(String method, GSResponse response, Object context);
}
