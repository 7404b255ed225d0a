/*
 * Stand-in for the AdapterCommands library's diff calculator (the library is not served here):
 * compares each new list with the one before, item by item with equals(), and gives the insert,
 * remove, move and change commands that turn the adapter's old content into the new. The first
 * list is one range insertion. The comparison is RecyclerView's DiffUtil.
 */
package com.hannesdorfmann.adaptercommands.command;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiffCommandsCalculator<T> {
    private List<T> previous = Collections.emptyList();

    public List<AdapterCommand> diff(final List<T> newList) {
        final List<T> oldList = previous;
        final List<T> current = newList == null ? Collections.<T>emptyList() : new ArrayList<>(newList);
        previous = current;
        final List<AdapterCommand> commands = new ArrayList<>();
        if (oldList.isEmpty()) {
            if (!current.isEmpty()) {
                commands.add(new ItemRangeInsertedCommand(0, current.size()));
            }
            return commands;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return current.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return oldList.get(oldItemPosition).equals(current.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return true;
            }
        }).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                commands.add(new ItemRangeInsertedCommand(position, count));
            }

            @Override
            public void onRemoved(final int position, final int count) {
                commands.add(new AdapterCommand() {
                    @Override
                    public void execute(RecyclerView.Adapter<?> adapter) {
                        adapter.notifyItemRangeRemoved(position, count);
                    }
                });
            }

            @Override
            public void onMoved(final int fromPosition, final int toPosition) {
                commands.add(new AdapterCommand() {
                    @Override
                    public void execute(RecyclerView.Adapter<?> adapter) {
                        adapter.notifyItemMoved(fromPosition, toPosition);
                    }
                });
            }

            @Override
            public void onChanged(final int position, final int count, Object payload) {
                commands.add(new AdapterCommand() {
                    @Override
                    public void execute(RecyclerView.Adapter<?> adapter) {
                        adapter.notifyItemRangeChanged(position, count);
                    }
                });
            }
        });
        return commands;
    }
}
