/*
 * Sends a request and returns its successful answer. Failures are thrown, and an error status
 * comes back as GoRequestServerException. Certificate validation can be switched on or off.
 */
package com.dralanor.gohttp.executor;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;

/**
 * Sends a request over the network.
 */
public interface GoRequestExecutor {
    ExecutorResponse execute(GoRequest goRequest) throws GoRequestException, InterruptedException, GoRequestServerException;

    void setValidateCertificates(boolean validate);
}
