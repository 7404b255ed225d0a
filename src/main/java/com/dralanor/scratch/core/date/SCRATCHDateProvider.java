/*
 * Supplies the current date; SCRATCHSystemDateProvider reads it from the system clock.
 */
package com.dralanor.scratch.core.date;

import java.util.Date;

public interface SCRATCHDateProvider {
    Date now();
}
