/*
 * Holds an HTTP request body and its flags, which only the nested Builder can fill because the
 * outer constructor is private. The builder makes one instance up front and each setter writes
 * straight into it, so build returns that same object rather than a copy. Setters called after
 * build still change it. Unset fields stay null or false.
 */
package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.SCRATCHCharsets;
import com.dralanor.scratch.core.io.SCRATCHStreamWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.stjs.javascript.annotation.STJSBridge;

@STJSBridge
public class SCRATCHHttpRequestBody {

    private InputStream requestBody;
    private String requestContentType;
    private boolean compressBody;
    private boolean deduceBodyLength;
    private boolean chunked;

    private SCRATCHHttpRequestBody() {
    }

    public InputStream getRequestBody() {
        return requestBody;
    }

    public String getRequestContentType() {
        return requestContentType;
    }

    public boolean isCompressBody() {
        return compressBody;
    }

    public boolean isDeduceBodyLength() {
        return deduceBodyLength;
    }

    public boolean isChunked() {
        return chunked;
    }

    public static class Builder {

        private SCRATCHHttpRequestBody httpRequestBody = new SCRATCHHttpRequestBody();

        public Builder setRequestBody(InputStream bodyInputStream) {
            httpRequestBody.requestBody = bodyInputStream;
            return this;
        }

        /**
         * Encodes the text with SCRATCHCharsets.UTF_8 and hands the bytes to the byte[] overload;
         * a null string throws NullPointerException at getBytes.
         */
        public Builder setRequestBody(String requestBody) {
            setRequestBody(requestBody.getBytes(SCRATCHCharsets.UTF_8));
            return this;
        }

        /**
         * Asks the wrapper for its stream once, at this call, and stores that stream.
         */
        public Builder setRequestBody(SCRATCHStreamWrapper scratchStreamWrapper) {
            setRequestBody(scratchStreamWrapper.createInputStream());
            return this;
        }

        /**
         * Every overload ends here or in the InputStream setter, so the stored body is always a
         * stream.
         */
        public Builder setRequestBody(byte[] bodyBytes) {
            return setRequestBody(new ByteArrayInputStream(bodyBytes));
        }

        public Builder setRequestContentType(String contentType) {
            httpRequestBody.requestContentType = contentType;
            return this;
        }

        public Builder setCompressBody(boolean compressBody) {
            httpRequestBody.compressBody = compressBody;
            return this;
        }

        public Builder setDeduceBodyLength(boolean deduceBodyLength) {
            httpRequestBody.deduceBodyLength = deduceBodyLength;
            return this;
        }

        public Builder setChunked(boolean chunked) {
            httpRequestBody.chunked = chunked;
            return this;
        }

        public SCRATCHHttpRequestBody build() {
            return httpRequestBody;
        }
    }
}
