/*
 * Holds the kill-switch answer and its buttons. Each check compares the action or the button type
 * with one enum constant.
 */
package com.dralanor.gokillswitch.internal;

import com.dralanor.gokillswitch.KillswitchAction;
import com.dralanor.gokillswitch.KillswitchButtonType;

import java.util.List;

/**
 * The kill-switch service's answer, read by Gson: the action, the message to show and its buttons.
 */
public class KillswitchInfo {
    private KillswitchAction action;
    private String message;
    private List<Button> buttons;

    public KillswitchAction getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    /**
     * These checks use ==, so an answer with no action makes isOk, isAlert and isKill all return
     * false.
     */
    public boolean isOk() {
        return action == KillswitchAction.OK;
    }

    public boolean isAlert() {
        return action == KillswitchAction.ALERT;
    }

    public boolean isKill() {
        return action == KillswitchAction.KILL;
    }

    public static class Button {
        private String label;
        private KillswitchButtonType type;
        private String url;

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }

        /**
         * A button with no type answers false to both isCancel and isUrl.
         */
        public boolean isCancel() {
            return type == KillswitchButtonType.CANCEL;
        }

        public boolean isUrl() {
            return type == KillswitchButtonType.URL;
        }
    }
}
