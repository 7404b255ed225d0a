/*
 * Maps one input value to one output, as SCRATCHObservable.map uses it.
 */
package com.dralanor.scratch.core.event;

public interface SCRATCHFunction<TInput, TOutput> {
    TOutput apply(TInput input);
}
