/*
 * Stand-in for the Krux SDK's command of a transaction, kept by EventAggregatorCore.
 */
package com.krux.androidsdk.aggregator;

import android.os.Bundle;

public class TransactionCommand {
    public final Bundle kruxKeys;

    public TransactionCommand(Bundle kruxKeys) {
        this.kruxKeys = kruxKeys;
    }
}
