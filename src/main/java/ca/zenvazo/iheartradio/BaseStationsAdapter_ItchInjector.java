/*
 * Sets the three injected fields of BaseStationsAdapter, which are the UI-thread dispatch queue,
 * AdsController and AnalyticsController. It looks each one up in the scope by its type with an
 * empty qualifier set. createAdViewHolder reads adsController, so this injection has to run before
 * any ad holder is built.
 */
package ca.zenvazo.iheartradio;

import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

/**
 * Injects members of {@link BaseStationsAdapter}
 */
public final class BaseStationsAdapter_ItchInjector extends ItchInjector<BaseStationsAdapter> {
    /**
     * Constructor of {@link BaseStationsAdapter_ItchInjector}
     * @param itchScope the scope used to inject members.
     */
    public BaseStationsAdapter_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }
    @SuppressWarnings("CheckResult")
    @Override
    public void inject(BaseStationsAdapter object) {
        object.uiThreadDispatchQueue = this.itchScope.get(UiThreadDispatchQueue.class, ItchQualifierValues.empty());
        // Each lookup stands alone, so the order of these assignments doesn't matter.
        object.adsController = this.itchScope.get(AdsController.class, ItchQualifierValues.empty());
        object.analyticsController = this.itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
    }
}
