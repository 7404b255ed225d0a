/*
 * Stand-in for the Krux event aggregator SDK's core (an audience-data service, not served here):
 * it keeps its configuration and the commands it is given, and sends nothing anywhere. With no
 * service to ask, it never reports segments.
 */
package com.krux.androidsdk.aggregator;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EventAggregatorCore {
    public final ConfigSynchronizer configSynchronizer = new ConfigSynchronizer();
    private final Config config = new Config();
    private final List<Object> commands = new ArrayList<>();

    public void initialize(Context context, String site, KruxSegments segments, boolean debug) {
        config.site = site;
    }

    public synchronized void execute(Object command) {
        commands.add(command);
    }

    public synchronized void close() {
        commands.clear();
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public String publisherUuid;
        public String pixel;
        public String event;
        public String transaction;
        public String userData;
        public String optout;
        public String site;
    }

    public static class ConfigSynchronizer {
        public void syncNow() {
        }
    }
}
