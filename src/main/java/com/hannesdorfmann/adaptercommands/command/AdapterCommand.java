package com.hannesdorfmann.adaptercommands.command;

import android.support.annotation.MainThread;
import android.support.v7.widget.RecyclerView;

/**
 * In some case you don't want the whole data set hidden behind the adapter to be changed but only
 * a small part of it. e.g. moving elements, adding / changing / removing a small amount of elements
 * we rather want to notify {@link RecyclerView.Adapter} directly about one small data change instead of
 * calling {@link RecyclerView.Adapter#notifyDataSetChanged()} and updating the view even if nothing has changed.
 */
public interface AdapterCommand {

  /**
   * Executes the command to notify the adapter about a data set change but without changing the dataset itself.
   *
   * @param adapter The adapter to which this command will be applied
   */
  @MainThread public void execute(RecyclerView.Adapter<?> adapter);
}
