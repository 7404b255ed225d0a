/*
 * Stand-in for the Fabric SDK (not served here): a kit that Fabric starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
