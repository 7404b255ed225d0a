/*
 * Creates a fresh PreferenceServiceImpl on each get() call, handing it the SCRATCHKeyValueStorage
 * bound in the injection scope with no qualifier.
 */
package ca.zenvazo.iheartradio.service.impl;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

public final class PreferenceServiceImpl_ItchProvider extends ItchNewInstanceProvider<PreferenceServiceImpl> {
  public PreferenceServiceImpl get() {
    return new PreferenceServiceImpl(
      scope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty())
    );
  }
}
