package com.dralanor.scratch.model;

import android.databinding.Observable;

/**
 * A model that data binding can observe.
 */
public interface SCRATCHObservableModel<T extends SCRATCHObservableModel<T>> extends Observable {

    interface PropertyChange<T> {
        T sender();

        SCRATCHModelProperty property();
    }
}
