/*
 * Holds an insert range that is checked when the command is built, and reports it to a
 * RecyclerView adapter through notifyItemRangeInserted. equals, hashCode and toString use both
 * fields, so two commands for the same range compare equal.
 */
package com.hannesdorfmann.adaptercommands.command;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Command that notifies the {@link RecyclerView.Adapter} about a range of inserted items
 * by calling {@link RecyclerView.Adapter#notifyItemRangeInserted(int, int)}.
 */
public class ItemRangeInsertedCommand implements AdapterCommand {

  final int startPosition;
  final int itemCount;

  public ItemRangeInsertedCommand(int startPosition, int itemCount) {
    // Positions start at 0 and an empty range is rejected; for example, (3, 2) reports items 3 and
    // 4 as inserted, while (0, 0) throws.
    if (startPosition < 0) {
      throw new IllegalArgumentException("startPosition < 0");
    }
    if (itemCount <= 0) {
      throw new IllegalArgumentException("itemCount <= 0");
    }

    this.startPosition = startPosition;
    this.itemCount = itemCount;
  }

  /**
   * This only notifies the adapter, so its data must already contain the inserted items when the
   * command runs.
   */
  @MainThread @Override public void execute(@NonNull RecyclerView.Adapter<?> adapter) {
    adapter.notifyItemRangeInserted(startPosition, itemCount);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass means an instance of a subclass never equals this class, even with the
    // same fields.
    if (o == null || getClass() != o.getClass()) return false;

    ItemRangeInsertedCommand that = (ItemRangeInsertedCommand) o;

    if (startPosition != that.startPosition) return false;
    return itemCount == that.itemCount;
  }

  @Override public int hashCode() {
    int result = startPosition;
    // For example, (3, 2) hashes to 31 * 3 + 2 = 95.
    result = 31 * result + itemCount;
    return result;
  }

  @Override public String toString() {
    return "ItemRangeInsertedCommand{" +
        "startPosition=" + startPosition +
        ", itemCount=" + itemCount +
        '}';
  }
}
