/*
 * Pairs the model that changed with the changed property, both held in final fields set once, as
 * the event handed to observers.
 */
package com.dralanor.scratch.model.impl;

import com.dralanor.scratch.model.SCRATCHModelProperty;
import com.dralanor.scratch.model.SCRATCHObservableModel;

public class SCRATCHPropertyChangeImpl<T extends SCRATCHObservableModel> implements SCRATCHObservableModel.PropertyChange<T>
{
    private final T sender;
    private final SCRATCHModelProperty property;

    /**
     * Neither argument is checked, so a null sender or property reaches observers as is.
     */
    public SCRATCHPropertyChangeImpl(T sender, SCRATCHModelProperty property)
    {
        this.sender = sender;
        this.property = property;
    }

    @Override
    public T sender()
    {
        return sender;
    }

    @Override
    public SCRATCHModelProperty property()
    {
        return property;
    }
}
