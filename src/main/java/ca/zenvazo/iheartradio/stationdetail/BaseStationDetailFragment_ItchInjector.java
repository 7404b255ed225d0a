/*
 * Injects LocalController into a BaseStationDetailFragment from the Itch scope with no qualifiers.
 * It then hands the same object to BaseFragment's injector so fields declared higher in the
 * hierarchy are filled as well.
 */
package ca.zenvazo.iheartradio.stationdetail;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.LocalController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class BaseStationDetailFragment_ItchInjector extends ItchInjector<BaseStationDetailFragment> {
  public BaseStationDetailFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(BaseStationDetailFragment object) {
    object.localController = itchScope.get(LocalController.class, ItchQualifierValues.empty());
    itchScope.getInjector(BaseFragment.class).inject(object);
  }
}
