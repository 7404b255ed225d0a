/*
 * Fills the adapter's playerController from the scope, looked up by type with an empty qualifier;
 * no other field is set here.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.controller.PlayerController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class ProvinceAdapter_ItchInjector extends ItchInjector<ProvinceAdapter> {
    public ProvinceAdapter_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(ProvinceAdapter object) {
        object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
    }
}
