/*
 * Sets the fragment's analyticsController from the scope with empty qualifiers. It then runs the
 * BaseFragment injector on the same object, so fields that the base class declares are filled too.
 */
package ca.zenvazo.iheartradio.login;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class OneMembershipIntroFragment_ItchInjector extends ItchInjector<OneMembershipIntroFragment> {
	public OneMembershipIntroFragment_ItchInjector(ItchScope itchScope) {
		super(itchScope);
	}

	@Override
	public void inject(OneMembershipIntroFragment object) {
		object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
		itchScope.getInjector(BaseFragment.class).inject(object);
	}
}
