package com.dralanor.scratch.core.date;

import java.util.Date;

/**
 * The date of the system clock.
 */
public class SCRATCHSystemDateProvider implements SCRATCHDateProvider {
    @Override
    public Date now() {
        return new Date();
    }
}
