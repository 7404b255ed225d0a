/*
 * Formats dates as text, in a time zone that can be changed.
 */
package com.dralanor.scratch.core.date;

import java.util.Date;
import java.util.TimeZone;

public interface SCRATCHDateFormatter {
    String format(Date date);

    void setTimezone(TimeZone timeZone);
}
