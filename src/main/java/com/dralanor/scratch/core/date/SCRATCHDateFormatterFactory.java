/*
 * Creates formatters for the RFC 1123 date format in a given locale.
 */
package com.dralanor.scratch.core.date;

import java.util.Locale;

public interface SCRATCHDateFormatterFactory {
    SCRATCHDateFormatter createRFC1123DateFormatter(Locale locale);
}
