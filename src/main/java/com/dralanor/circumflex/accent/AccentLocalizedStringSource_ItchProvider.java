/*
 * Supplies a new AccentLocalizedStringSource on each request. It takes the HTTP service from the
 * scope with empty qualifiers and resolves the {accentLocales} property that the constructor's
 * @ItchValue names.
 */
package com.dralanor.circumflex.accent;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class AccentLocalizedStringSource_ItchProvider extends ItchNewInstanceProvider<AccentLocalizedStringSource> {
    @Override
    public AccentLocalizedStringSource get() {
        return new AccentLocalizedStringSource(scope.get(AccentHttpService.class, ItchQualifierValues.empty()),
                scope.getPropertyResolver().resolve("{accentLocales}"));
    }
}
