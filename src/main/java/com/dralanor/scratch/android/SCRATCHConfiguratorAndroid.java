/*
 * Android configurator that inherits every factory from SCRATCHConfiguratorJava except the timer
 * factory, which it replaces with AndroidScratchTimer's Factory.
 */
package com.dralanor.scratch.android;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.timer.AndroidScratchTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.java.SCRATCHConfiguratorJava;

public class SCRATCHConfiguratorAndroid extends SCRATCHConfiguratorJava implements SCRATCHConfiguration.Configurator {
    @Override
    public SCRATCHTimer.Factory createNewTimerFactory() {
        return new AndroidScratchTimer.Factory();
    }
}
