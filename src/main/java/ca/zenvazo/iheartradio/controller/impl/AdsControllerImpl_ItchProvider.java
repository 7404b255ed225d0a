/*
 * Builds a new AdsControllerImpl for the Itch container. It fetches the player logic service,
 * environment, localized string source and analytics service from the scope by class with empty
 * qualifiers. The arguments are passed positionally, in the order the constructor declares them.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.PlayerLogicService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class AdsControllerImpl_ItchProvider extends ItchNewInstanceProvider<AdsControllerImpl> {
	@Override
	public AdsControllerImpl get() {
		return new AdsControllerImpl(
			scope.<PlayerLogicService>get(
				PlayerLogicService.class,
				ItchQualifierValues.empty()
			),
			scope.<Environment>get(Environment.class, ItchQualifierValues.empty()),
			scope.<LocalizedStringSource>get(
				LocalizedStringSource.class,
				ItchQualifierValues.empty()
			),
			scope.<AnalyticsService>get(
				AnalyticsService.class,
				ItchQualifierValues.empty()
			)
		);
	}
}
