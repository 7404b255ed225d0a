/*
 * Creates a new ToastControllerImpl on each get() call, taking its ToastService from the scope
 * with empty qualifiers.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.ToastService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final  class ToastControllerImpl_ItchProvider
	extends ItchNewInstanceProvider<ToastControllerImpl> {
	@Override
	public ToastControllerImpl get() {
		return new ToastControllerImpl(
			scope.get(ToastService.class, ItchQualifierValues.empty()));
	}
}
