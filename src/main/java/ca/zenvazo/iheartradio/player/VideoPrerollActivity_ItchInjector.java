/*
 * Fills VideoPrerollActivity's adsController from the injection scope with an empty qualifier. It
 * then runs the BaseActivity injector from the same scope on the same object, so inherited fields
 * are injected too.
 */
package ca.zenvazo.iheartradio.player;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.controller.AdsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class VideoPrerollActivity_ItchInjector extends ItchInjector<VideoPrerollActivity> {
    public VideoPrerollActivity_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(VideoPrerollActivity object) {
        object.adsController = itchScope.get(AdsController.class, ItchQualifierValues.empty());
        itchScope.getInjector(BaseActivity.class).inject(object);
    }
}
