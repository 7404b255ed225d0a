/*
 * Creates a fresh SettingsServiceImpl on each get() call, handing it the SCRATCHKeyValueStorage
 * bound in the scope with no qualifier.
 */
package ca.zenvazo.iheartradio.service.impl;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

public final class SettingsServiceImpl_ItchProvider extends ItchNewInstanceProvider<SettingsServiceImpl> {
  public SettingsServiceImpl get() {
    return new SettingsServiceImpl(
      scope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty())
    );
  }
}
