/*
 * Base request parameter for S3 calls. It fixes the request time once at construction and
 * addresses the object path-style as "/bucket/filename". It adds Date and Host on top of the
 * inherited headers. Subclasses sign using the same captured time, so the headers and the
 * signature agree however often getHeaders runs.
 */
package com.dralanor.scratch.core.s3.http;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.date.SCRATCHDateFormatter;
import com.dralanor.scratch.core.http.SCRATCHAbstractHTTPRequestParameter;
import com.dralanor.scratch.core.s3.SCRATCHS3Environment;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;

public abstract class SCRATCHS3HttpRequestParameter extends SCRATCHAbstractHTTPRequestParameter {

    protected SCRATCHS3Environment environment;
    protected final Date currentDate;
    protected final String filename;

    public SCRATCHS3HttpRequestParameter(SCRATCHS3Environment environment, String filename) {
        this.environment = environment;
        // Captured once, so a request retried later still carries the construction time.
        currentDate = new Date();
        this.filename = filename;
    }

    @Override
    public String getRequestPath() {
        // Bucket "media" and filename "img/a.png" give "/media/img/a.png". The filename is
        // inserted as is, without encoding.
        return "/" + environment.getAwsBucket() + "/" + filename;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();

        headers.put("Date", getCurrentDateFormatted());
        headers.put("Host", environment.getHost());

        return headers;
    }

    // Formats the request date as RFC 1123 in UTC.
    protected String getCurrentDateFormatted() {
        // A new formatter is created on each call, set to UTC and English so that the output does
        // not depend on the device locale or zone.
        SCRATCHDateFormatter dateFormatter = SCRATCHConfiguration.createDateFormatterFactory().createRFC1123DateFormatter(Locale.ENGLISH);

        dateFormatter.setTimezone(new SimpleTimeZone(0, "UTC"));

        String formattedDate = dateFormatter.format(currentDate);

        return formattedDate;
    }

}
