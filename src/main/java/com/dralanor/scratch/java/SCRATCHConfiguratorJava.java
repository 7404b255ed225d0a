/*
 * Supplies the plain-Java implementations that SCRATCH is configured with: minimal-json for
 * building and parsing JSON, java.util-based date and calendar types, and a timer factory. Each
 * create method returns a new object on every call, so callers share no factories or parsers
 * through it.
 */
package com.dralanor.scratch.java;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.date.SCRATCHCalendar;
import com.dralanor.scratch.core.date.SCRATCHDateFormatter;
import com.dralanor.scratch.core.date.SCRATCHDateFormatterFactory;
import com.dralanor.scratch.core.date.SCRATCHMoment;
import com.dralanor.scratch.core.json.SCRATCHJsonFactory;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonArray;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonNode;
import com.dralanor.scratch.core.json.minimal.MinimalJsonParser;
import com.dralanor.scratch.core.json.minimal.MinimalMutableJsonArray;
import com.dralanor.scratch.core.json.minimal.MinimalMutableJsonNode;
import com.dralanor.scratch.core.timer.AndroidScratchTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.java.date.impl.SCRATCHCalendarJavaImpl;
import com.dralanor.scratch.java.date.impl.SCRATCHMomentJava;
import com.eclipsesource.json.JsonArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Configures SCRATCH for plain Java: minimal-json for JSON, java.util for dates.
 */
public class SCRATCHConfiguratorJava implements SCRATCHConfiguration.Configurator {
    @Override
    public SCRATCHJsonFactory createNewJsonFactory() {
        // This anonymous factory returns a new, empty writable node or array on each call.
        return new SCRATCHJsonFactory() {
            @Override
            public SCRATCHMutableJsonNode newMutableJsonNode() {
                return new MinimalMutableJsonNode();
            }

            @Override
            public SCRATCHMutableJsonArray newMutableJsonArray() {
                // Wraps a new minimal-json JsonArray, so arrays from different calls share no
                // state.
                return new MinimalMutableJsonArray(new JsonArray());
            }
        };
    }

    @Override
    public SCRATCHJsonParser createNewJsonParser() {
        return new MinimalJsonParser();
    }

    @Override
    public SCRATCHTimer.Factory createNewTimerFactory() {
        // Timers come from AndroidScratchTimer, even in this plain-Java configuration.
        return new AndroidScratchTimer.Factory();
    }

    @Override
    public SCRATCHDateFormatterFactory createDateFormatterFactory() {
        return new SCRATCHDateFormatterFactory() {
            @Override
            public SCRATCHDateFormatter createRFC1123DateFormatter(Locale locale) {
                // Uses the RFC 1123 pattern with the caller's locale. Each call builds its own
                // SimpleDateFormat, which the returned formatter captures.
                final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", locale);
                return new SCRATCHDateFormatter() {
                    @Override
                    public String format(Date date) {
                        // Formats in the JVM default time zone until setTimezone is called.
                        return format.format(date);
                    }

                    @Override
                    public void setTimezone(TimeZone timeZone) {
                        // Changes only this formatter's SimpleDateFormat; other formatters from
                        // the same factory are not affected.
                        format.setTimeZone(timeZone);
                    }
                };
            }
        };
    }

    @Override
    public SCRATCHCalendar.Factory createNewCalendarFactory() {
        // Calendars and moments use the java.util-based implementations.
        return new SCRATCHCalendarJavaImpl.Factory();
    }

    @Override
    public SCRATCHMoment.Factory createNewMomentFactory() {
        return new SCRATCHMomentJava.Factory();
    }
}
