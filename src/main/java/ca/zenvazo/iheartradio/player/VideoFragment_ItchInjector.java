/*
 * Fills the analyticsController and adsController fields of VideoPrerollActivity.VideoFragment
 * with the instances the Itch scope holds for those two classes. Both are looked up with empty
 * qualifier values, so neither lookup names a variant.
 */
package ca.zenvazo.iheartradio.player;

import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

final public class VideoFragment_ItchInjector extends ItchInjector<VideoPrerollActivity.VideoFragment> {
    public VideoFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(final VideoPrerollActivity.VideoFragment object) {
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
        object.adsController = itchScope.get(AdsController.class, ItchQualifierValues.empty());
    }
}
