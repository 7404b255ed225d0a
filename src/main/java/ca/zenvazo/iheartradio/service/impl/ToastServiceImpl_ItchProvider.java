/*
 * Returns a new ToastServiceImpl on each get(); it needs nothing from the scope.
 */
package ca.zenvazo.iheartradio.service.impl;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;

public final class ToastServiceImpl_ItchProvider extends ItchNewInstanceProvider<ToastServiceImpl> {
  public ToastServiceImpl get() {
    return new ToastServiceImpl();
  }
}
