/*
 * Button kinds in the kill-switch answer, tested by KillswitchInfo.Button's isCancel and isUrl.
 */
package com.dralanor.gokillswitch;

public enum KillswitchButtonType {
    CANCEL, URL
}
