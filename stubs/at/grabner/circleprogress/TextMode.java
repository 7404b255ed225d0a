/*
 * Stand-in for the CircleProgressView library (not served here): what the view writes in its
 * centre.
 */
package at.grabner.circleprogress;

public enum TextMode {
    TEXT, PERCENT, VALUE
}
