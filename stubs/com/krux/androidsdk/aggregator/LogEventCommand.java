/*
 * Stand-in for the Krux SDK's command of a logged event, kept by EventAggregatorCore.
 */
package com.krux.androidsdk.aggregator;

public class LogEventCommand {
    public final String eventName;

    public LogEventCommand(String eventName) {
        this.eventName = eventName;
    }
}
