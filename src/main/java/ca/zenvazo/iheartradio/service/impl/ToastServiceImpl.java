/*
 * Relays toast requests to subscribers: show pushes each ToastData into one observable, and
 * toastObservable exposes that same observable.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.model.ToastData;
import ca.zenvazo.iheartradio.service.ToastService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

@ItchComponent(ToastService.class)
public class ToastServiceImpl implements ToastService
{
    /**
     * Unlike the other services' observables in this package, this one is constructed with flag
     * false.
     */
    private final SCRATCHObservableImpl<ToastData> observable = new SCRATCHObservableImpl<>(false);

    @Override
    public void show(ToastData toastData)
    {
        observable.notifyEvent(toastData);
    }

    @Override
    public SCRATCHObservable<ToastData> toastObservable()
    {
        return observable;
    }
}
