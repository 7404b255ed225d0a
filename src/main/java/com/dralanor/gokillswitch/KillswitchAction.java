package com.dralanor.gokillswitch;

/**
 * What the kill-switch service tells this version of the app to do.
 */
public enum KillswitchAction {
    OK, ALERT, KILL
}
