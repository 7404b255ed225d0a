/*
 * Builds a new AccountControllerImpl for the Itch container. It resolves the authentication
 * service and the category controller from the current scope, by class with empty qualifiers, in
 * the constructor's parameter order.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.service.AuthenticationService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class AccountControllerImpl_ItchProvider extends ItchNewInstanceProvider<AccountControllerImpl> {
	@Override
	public AccountControllerImpl get() {
		return new AccountControllerImpl(
			scope.<AuthenticationService>get(
				AuthenticationService.class,
				ItchQualifierValues.empty()
			),
			scope.<CategoryController>get(
				CategoryController.class,
				ItchQualifierValues.empty()
			)
		);
	}
}
