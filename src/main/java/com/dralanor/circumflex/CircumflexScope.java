/*
 * Builds one process-wide dependency scope and fills it with a localized string source provider
 * and an HTTP service singleton. Callers reach the scope only through get().
 */
package com.dralanor.circumflex;

import com.dralanor.circumflex.accent.AccentHttpService;
import com.dralanor.circumflex.accent.AccentHttpService_ItchImplementation;
import com.dralanor.circumflex.accent.AccentLocalizedStringSource;
import com.dralanor.circumflex.accent.AccentLocalizedStringSource_ItchProvider;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchNamedExclusivePredicate;
import com.dralanor.itch.core.qualifier.ItchNamedPredicate;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

import java.util.Arrays;

public final class CircumflexScope extends ItchScope {

    /**
     * The field is volatile so that a thread seeing a non-null instance also sees it fully
     * constructed.
     */
    private static volatile CircumflexScope instance = null;

    private CircumflexScope() {
        super();
    }

    public static CircumflexScope get() {
        if (instance == null) {
            synchronized (CircumflexScope.class) {
                // The second check stops two threads that both passed the first check from each
                // creating a scope.
                if (instance == null) {
                    instance = new CircumflexScope();
                }
            }
        }

        return instance;
    }

    @Override
    protected void initialize() {
        // Two qualifier predicates are registered, then the string source provider, with no
        // qualifier values, and finally the service singleton, which is given this scope.
        registerProviderPredicate(new ItchNamedPredicate());
        registerProviderPredicate(new ItchNamedExclusivePredicate());
        registerProvider(Arrays.asList(new Class[] { AccentLocalizedStringSource.class }),
                new AccentLocalizedStringSource_ItchProvider(), true, ItchQualifierValues.empty());
        addSingleton(AccentHttpService.class, new AccentHttpService_ItchImplementation(this, "{accentUrl}"));
    }

}
