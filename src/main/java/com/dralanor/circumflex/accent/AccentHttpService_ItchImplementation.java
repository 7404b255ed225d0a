/*
 * Builds, without starting, an HTTP operation that fetches one locale's latest translation
 * revision as a key-to-string map. translations assembles a GET request for the given locale and
 * takes the network, operation and dispatch queues, the request factory, the header provider and
 * the error strategies from the scope. It plugs in the revision mapper to turn the JSON body into
 * the map. The caller owns the returned operation and must subscribe to it and start it.
 */
package com.dralanor.circumflex.accent;

import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.itch.http.ItchRequestParameter;
import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.http.errormapping.SCRATCHHttpErrorMappingStrategy;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHHttpOperation;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategy;

import java.util.Map;

public final class AccentHttpService_ItchImplementation implements AccentHttpService {
    private final ItchScope itchScope;
    /**
     * Kept unresolved; it goes through the scope's property resolver on each call, so a
     * placeholder in it is resolved when the request is built.
     */
    private String baseUrl;

    public AccentHttpService_ItchImplementation(ItchScope itchScope, String baseUrl) {
        this.itchScope = itchScope;
        this.baseUrl = baseUrl;
    }

    @Override
    public SCRATCHOperation<Map<String, String>> translations(final String locale) {
        // The Authorization value comes from the {accentApiKey} property, and the language
        // parameter carries the caller's locale: for example, "fr" gives language=fr.
        ItchRequestParameter itchRequestParameter = ItchRequestParameter.get("/public_api/latest_revision")
                .header("Authorization", itchScope.getPropertyResolver().resolve("{accentApiKey}"))
                .param("render_format", itchScope.getPropertyResolver().resolve("json"))
                .param("language", locale)
                .build(itchScope);
        ItchQualifierValues qualifierValues = ItchQualifierValues.empty();
        SCRATCHHttpOperation<Map<String, String>> scratchHttpOperation = SCRATCHHttpOperation.<Map<String, String>>builder()
                .baseUrl(itchScope.getPropertyResolver().resolve(baseUrl))
                .networkQueue(itchScope.get(SCRATCHNetworkQueue.class, qualifierValues))
                .operationQueue(itchScope.get(SCRATCHOperationQueue.class, qualifierValues))
                .dispatchQueue(itchScope.get(SCRATCHDispatchQueue.class, qualifierValues))
                .httpRequestFactory(itchScope.get(SCRATCHHttpRequestFactory.class, qualifierValues))
                .httpHeaderProvider(itchScope.get(SCRATCHHttpHeaderProvider.class, qualifierValues))
                .httpRequestParameter(itchRequestParameter)
                .httpResponseMapper(getAccentRevisionMapper())
                .optionalErrorMappingStrategy(itchScope.get(SCRATCHHttpErrorMappingStrategy.class, qualifierValues))
                .build();

        // This strategy is optional and replaces the operation's default only when the scope
        // supplies one.
        SCRATCHErrorHandlingStrategy errorHandlingStrategy = itchScope.get(SCRATCHErrorHandlingStrategy.class, qualifierValues);
        if (errorHandlingStrategy != null) {
            scratchHttpOperation.setErrorHandlingStrategy(errorHandlingStrategy);
        }

        return scratchHttpOperation;
    }

    private AccentRevisionMapper getAccentRevisionMapper() {
        // Uses a mapper bound in the scope when there is one, and otherwise a new default mapper.
        return itchScope.get(AccentRevisionMapper.class) != null ? itchScope.get(AccentRevisionMapper.class) : new AccentRevisionMapper();
    }
}
