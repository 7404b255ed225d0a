/*
 * Holds a process-wide Configurator in static fields and exposes the platform services it builds.
 * configure stores the configurator first. It then asks it once for the JSON, timer and
 * date-formatter factories and caches them here, and pushes the calendar and moment factories into
 * static fields on SCRATCHCalendar and SCRATCHMoment. Each factory result passes through
 * Validate.notNull with the factory's name in the message. The accessors run the configured check
 * before returning a cached factory, while createNewJsonParser asks the configurator for a new
 * parser on each call.
 */
package com.dralanor.scratch;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.date.SCRATCHCalendar;
import com.dralanor.scratch.core.date.SCRATCHDateFormatterFactory;
import com.dralanor.scratch.core.date.SCRATCHMoment;
import com.dralanor.scratch.core.json.SCRATCHJsonFactory;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.timer.SCRATCHTimer;

public class SCRATCHConfiguration {
    private static Configurator configurator;
    private static SCRATCHJsonFactory jsonFactory;
    private static SCRATCHTimer.Factory timerFactory;
    private static SCRATCHDateFormatterFactory dateFormatterFactory;

    private SCRATCHConfiguration() {}

    @ObjectiveCName("configure:")
    public static void configure(Configurator configurator) {
        // Must be assigned before the factory calls below, since each one goes through
        // getConfigurator, which checks this field.
        SCRATCHConfiguration.configurator = configurator;

        jsonFactory = validateNotNull(getConfigurator().createNewJsonFactory(), "createNewJsonFactory");
        timerFactory = validateNotNull(getConfigurator().createNewTimerFactory(), "createTimerFactory");
        dateFormatterFactory = validateNotNull(getConfigurator().createDateFormatterFactory(), "createDateFormatterFactory");

        SCRATCHCalendar.calendarFactory = validateNotNull(getConfigurator().createNewCalendarFactory(), "createNewCalendarFactory");
        SCRATCHMoment.momentFactory = validateNotNull(getConfigurator().createNewMomentFactory(), "createNewMomentFactory");
    }

    /**
     * Returns its argument unchanged, so each factory can be checked and stored in one expression.
     */
    private static <T> T validateNotNull(T object, String objectType) {
        Validate.notNull(object, "The configurator returned a bull object for: " + objectType);
        return object;
    }

    private static Configurator getConfigurator() {
        Validate.notNull(configurator, "SCRATCH has not been configured. The method SCRATCHConfiguration.configure() must be called before using it.");
        return configurator;
    }

    public static SCRATCHJsonFactory jsonFactory() {
        // Called only for its not-configured check; the return value is ignored.
        getConfigurator();
        return jsonFactory;
    }

    public static SCRATCHTimer.Factory timerFactory() {
        getConfigurator();
        return timerFactory;
    }

    public static SCRATCHJsonParser createNewJsonParser() {
        return getConfigurator().createNewJsonParser();
    }

    public static SCRATCHDateFormatterFactory createDateFormatterFactory() {
        getConfigurator();
        return dateFormatterFactory;
    }

    public interface Configurator {
        SCRATCHJsonFactory createNewJsonFactory();
        SCRATCHJsonParser createNewJsonParser();
        SCRATCHTimer.Factory createNewTimerFactory();
        SCRATCHDateFormatterFactory createDateFormatterFactory();
        SCRATCHCalendar.Factory createNewCalendarFactory();
        SCRATCHMoment.Factory createNewMomentFactory();
    }
}
