/*
 * Shared base for player controllers. Injection fills the UI dispatch queue in the constructor,
 * and each subscription delivers its events on that queue. Every returned token goes into one
 * cancelable manager, so cancel() ends them all at once.
 */
package ca.zenvazo.iheartradio.player.controller;

import ca.zenvazo.iheartradio.AndroidScope;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

@ItchInjectable
public class BasePlayerController {
  @ItchInject UiThreadDispatchQueue uiThreadDispatchQueue;
  SCRATCHCancelableManager cancelableManager = new SCRATCHCancelableManager();

  BasePlayerController() {
    AndroidScope.get().inject(this);
  }

  public <T> void subscribe(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback) {
    cancelableManager.add(observable.subscribe(callback, uiThreadDispatchQueue));
  }

  /**
   * Same bookkeeping as subscribe, for a one-shot subscription.
   */
  public <T> void subscribeOnce(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback) {
    cancelableManager.add(observable.subscribeOnce(callback, uiThreadDispatchQueue));
  }

  public void cancel() {
    cancelableManager.cancelAll();
  }
}
