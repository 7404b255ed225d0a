/*
 * Adds HTTP Basic credentials to requests. The constructor builds one Authorization value from the
 * username and password, and every request gets that same header.
 */
package com.dralanor.gohttp.auth;

import com.dralanor.gohttp.AuthStrategy;
import com.dralanor.gohttp.Base64;
import com.dralanor.gohttp.GoRequest;

public class BasicAuthStrategy implements AuthStrategy {
    private String authData;

    public BasicAuthStrategy(String username, String password) {
        this.authData = "Basic " + Base64.encode((username + ":" + password).getBytes());
    }

    @Override
    public void addAuthData(GoRequest goRequest) {
        goRequest.addHeader("Authorization", authData);
    }
}
