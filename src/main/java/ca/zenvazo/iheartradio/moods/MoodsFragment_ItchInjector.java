/*
 * Sets MoodsFragment's moodController and analyticsController from itchScope, both with an empty
 * qualifier. It then runs the BaseFragment injector on the same object, so both fields are set
 * before the superclass's injection.
 */
package ca.zenvazo.iheartradio.moods;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.MoodController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class MoodsFragment_ItchInjector extends ItchInjector<MoodsFragment> {
    public MoodsFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(MoodsFragment object) {
        object.moodController = itchScope.get(MoodController.class, ItchQualifierValues.empty());
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());

        itchScope.getInjector(BaseFragment.class).inject(object);
    }
}
