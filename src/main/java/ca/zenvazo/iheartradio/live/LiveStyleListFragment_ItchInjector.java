/*
 * Sets the fragment's categoryController from the Itch scope by class with an empty qualifier set.
 * It then runs the BaseFragment injector on the same object so that its BaseFragment part is
 * injected as well.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.CategoryController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class LiveStyleListFragment_ItchInjector extends ItchInjector<LiveStyleListFragment> {
    public LiveStyleListFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(LiveStyleListFragment object) {
        object.categoryController = itchScope.get(CategoryController.class, ItchQualifierValues.empty());

        itchScope.getInjector(BaseFragment.class).inject(object);
    }
}
