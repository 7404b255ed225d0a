/*
 * Carries a message to show, with its text, a short or long duration and a kind, and never changes
 * once built. The two-argument constructor sets the kind to TOAST.
 */
package ca.zenvazo.iheartradio.model;

public class ToastData {

    private final String message;
    private final Duration duration;
    private final Type type;

    public ToastData(String message, Duration duration, Type type) {
        this.message = message;
        this.duration = duration;
        this.type = type;
    }

    public ToastData(String message, Duration duration) {
        this.message = message;
        this.duration = duration;
        this.type = Type.TOAST;
    }

    public String getMessage() {
        return message;
    }

    public Duration getDuration() {
        return duration;
    }

    public Type getType() {
        return type;
    }

    /**
     * LOGIN_REQUIRED is a separate kind that only the three-argument constructor can set.
     */
    public enum Type {
        TOAST,
        LOGIN_REQUIRED
    }

    public enum Duration {
        SHORT,
        LONG
    }
}
