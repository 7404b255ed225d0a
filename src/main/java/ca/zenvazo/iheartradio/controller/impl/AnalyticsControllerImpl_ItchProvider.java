/*
 * Builds a new AnalyticsControllerImpl for the Itch container. Its seven dependencies are the
 * analytics, environment, localized string source, authentication, player, settings and show
 * schedule services. Each is resolved from the scope by class with empty qualifiers. The call is
 * positional, so the argument order must match the constructor's parameters, and a new constructor
 * parameter needs a matching scope lookup here.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.SettingsService;
import ca.zenvazo.iheartradio.service.ShowScheduleService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class AnalyticsControllerImpl_ItchProvider extends ItchNewInstanceProvider<AnalyticsControllerImpl> {
	@Override
	public AnalyticsControllerImpl get() {
		return new AnalyticsControllerImpl(
			scope.<AnalyticsService>get(AnalyticsService.class, ItchQualifierValues.empty()),
			scope.<Environment>get(Environment.class, ItchQualifierValues.empty()),
			scope.<LocalizedStringSource>get(
				LocalizedStringSource.class,
				ItchQualifierValues.empty()
			),
			scope.<AuthenticationService>get(
				AuthenticationService.class,
				ItchQualifierValues.empty()
			),
			scope.<PlayerService>get(PlayerService.class, ItchQualifierValues.empty()),
			scope.<SettingsService>get(SettingsService.class, ItchQualifierValues.empty()),
			scope.<ShowScheduleService>get(
				ShowScheduleService.class,
				ItchQualifierValues.empty()
			)
		);
	}
}
