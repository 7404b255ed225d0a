/*
 * Stand-in for the Krux SDK's segments callback: told the user's audience segments.
 */
package com.krux.androidsdk.aggregator;

public interface KruxSegments {
    void getSegments(String segments);
}
