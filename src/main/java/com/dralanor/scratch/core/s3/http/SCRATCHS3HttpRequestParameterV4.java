/*
 * Serves as the base for S3 requests signed with AWS signature version 4. The constructor builds a
 * signer from the environment and the HMAC helper. The two date helpers format the inherited
 * currentDate in UTC, so the full timestamp and the day stamp always describe the same instant.
 */
package com.dralanor.scratch.core.s3.http;

import com.dralanor.scratch.core.crypto.SCRATCHHmacUtils;
import com.dralanor.scratch.core.s3.SCRATCHS3Environment;
import com.dralanor.scratch.core.s3.signature.SCRATCHAWSSignatureV4;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An S3 request signed with AWS signature version 4.
 */
public abstract class SCRATCHS3HttpRequestParameterV4 extends SCRATCHS3HttpRequestParameter {
    protected SCRATCHAWSSignatureV4 awsSigner;

    public SCRATCHS3HttpRequestParameterV4(SCRATCHS3Environment environment, String filename, SCRATCHHmacUtils hmacUtil) {
        super(environment, filename);
        this.awsSigner = new SCRATCHAWSSignatureV4(environment, hmacUtil);
    }

    /**
     * The request date as "yyyyMMdd'T'HHmmss'Z'" in UTC.
     */
    protected String getCurrentDateTimeFormatted() {
        return formatUtc("yyyyMMdd'T'HHmmss'Z'");
    }

    /**
     * The request day as "yyyyMMdd" in UTC.
     */
    protected String getDateStampFormatted() {
        return formatUtc("yyyyMMdd");
    }

    private String formatUtc(String pattern) {
        // Builds a new formatter on every call, with Locale.US so that digits and fields don't
        // follow the device locale. Because SimpleDateFormat is not thread-safe, no instance is
        // shared between calls.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(currentDate);
    }
}
