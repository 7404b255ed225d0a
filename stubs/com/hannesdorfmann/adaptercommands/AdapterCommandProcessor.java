/*
 * Stand-in for the AdapterCommands library's processor (the library is not served here): applies
 * a list of commands to its RecyclerView adapter, in order.
 */
package com.hannesdorfmann.adaptercommands;

import android.support.v7.widget.RecyclerView;

import com.hannesdorfmann.adaptercommands.command.AdapterCommand;

import java.util.List;

public class AdapterCommandProcessor {
    private final RecyclerView.Adapter<?> adapter;

    public AdapterCommandProcessor(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void execute(List<AdapterCommand> commands) {
        for (AdapterCommand command : commands) {
            command.execute(adapter);
        }
    }
}
