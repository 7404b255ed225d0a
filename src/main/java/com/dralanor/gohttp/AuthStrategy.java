package com.dralanor.gohttp;

/**
 * Adds credentials to a request before it is sent.
 */
public interface AuthStrategy {
    void addAuthData(GoRequest goRequest);
}
