/*
 * Builds a new AppRatingControllerImpl for the Itch container, resolving its AppRatingService from
 * the scope with empty qualifiers. It sits in the same package so it can call the package-private
 * constructor.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.AppRatingService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class AppRatingControllerImpl_ItchProvider extends ItchNewInstanceProvider<AppRatingControllerImpl> {
	@Override
	public AppRatingControllerImpl get() {
		return new AppRatingControllerImpl(
			scope.<AppRatingService>get(AppRatingService.class, ItchQualifierValues.empty())
		);
	}
}
