/*
 * Builds, on each call, a new SCRATCHHttpOperation that fetches one fixed JSON file,
 * stations.json, categories.json or moods.json, relative to the configured base URL and maps the
 * reply into a list of Station, Category or Mood through the matching ListMapper. All three
 * methods follow the same steps: a request with only Accept and Content-Type headers and no query
 * parameters, collaborators looked up from the ItchScope with empty qualifiers, the base URL
 * resolved when the operation is built, and an error handling strategy applied when the scope
 * supplies one. The method returns the built operation; running it is left to the caller.
 */
package ca.zenvazo.iheartradio.service.http;

import ca.zenvazo.iheartradio.model.Category;
import ca.zenvazo.iheartradio.model.CategoryMapper;
import ca.zenvazo.iheartradio.model.Mood;
import ca.zenvazo.iheartradio.model.MoodMapper;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.StationMapper;

import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.itch.http.ItchRequestParameter;
import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.http.errormapping.SCRATCHHttpErrorMappingStrategy;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHHttpOperation;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategy;

import java.util.List;

public final
class S3HttpService_ItchImplementation implements S3HttpService {
    /**
     * Scope consulted on every call for the property resolver, the queues, the request factory,
     * the header provider, the list mappers and the error strategies.
     */
    private final ItchScope itchScope;

    /**
     * Stored unresolved and passed through the property resolver each time an operation is built,
     * so resolution happens per call rather than at construction.
     */
    private String baseUrl;

    public S3HttpService_ItchImplementation(ItchScope itchScope, String baseUrl) {
        this.itchScope = itchScope;
        this.baseUrl = baseUrl;
    }

    /**
     * Targets stations.json under the resolved base URL; for example, a base URL ending in a slash
     * plus this path gives the full address of the station list.
     */
    public SCRATCHHttpOperation<List<Station>> getStations(
    ) {
        // Only the two JSON headers are set; the header values go through the property resolver
        // like every other fixed value in this class.
        ItchRequestParameter requestParameter = ItchRequestParameter.get("stations.json")
                .header("Accept", itchScope.getPropertyResolver().resolve("application/json"))
                .header("Content-Type", itchScope.getPropertyResolver().resolve("application/json"))
                .build(itchScope);

        // Empty qualifiers ask the scope for its unqualified binding of each type, reused for
        // every lookup below.
        final ItchQualifierValues qualifierValues = ItchQualifierValues.empty();

        // The error mapping strategy goes through the optional setter, unlike the required
        // collaborators; the StationMapper list mapper turns the reply into the List of Station
        // the operation yields.
        final SCRATCHHttpOperation<List<Station>> operation = SCRATCHHttpOperation
                .<List<Station>>builder()
                .baseUrl(itchScope.getPropertyResolver().resolve(baseUrl))
                .networkQueue(itchScope.get(SCRATCHNetworkQueue.class, qualifierValues))
                .operationQueue(itchScope.get(SCRATCHOperationQueue.class, qualifierValues))
                .dispatchQueue(itchScope.get(SCRATCHDispatchQueue.class, qualifierValues))
                .httpRequestFactory(itchScope.get(SCRATCHHttpRequestFactory.class, qualifierValues))
                .httpHeaderProvider(itchScope.get(SCRATCHHttpHeaderProvider.class, qualifierValues))
                .httpRequestParameter(requestParameter)
                .httpResponseMapper(getMapper_ca_zenvazo_iheartradio_model_StationMapper_ListMapper())
                .optionalErrorMappingStrategy(itchScope.get(SCRATCHHttpErrorMappingStrategy.class, qualifierValues))
                .build();
        // Applied only when the scope returns a strategy; with null the operation keeps what its
        // builder gave it.
        final SCRATCHErrorHandlingStrategy errorHandlingStrategy = itchScope.get(SCRATCHErrorHandlingStrategy.class, qualifierValues);
        if (errorHandlingStrategy != null) {
            operation.setErrorHandlingStrategy(errorHandlingStrategy);
        }
        return operation;
    }
    /**
     * Same assembly as getStations, but the path is categories.json and the reply is mapped by the
     * CategoryMapper list mapper into a List of Category.
     */
    public SCRATCHHttpOperation<List<Category>> getCategories(
    ) {
        ItchRequestParameter requestParameter = ItchRequestParameter.get("categories.json")
                .header("Accept", itchScope.getPropertyResolver().resolve("application/json"))
                .header("Content-Type", itchScope.getPropertyResolver().resolve("application/json"))
                .build(itchScope);

        final ItchQualifierValues qualifierValues = ItchQualifierValues.empty();

        final SCRATCHHttpOperation<List<Category>> operation = SCRATCHHttpOperation
                .<List<Category>>builder()
                .baseUrl(itchScope.getPropertyResolver().resolve(baseUrl))
                .networkQueue(itchScope.get(SCRATCHNetworkQueue.class, qualifierValues))
                .operationQueue(itchScope.get(SCRATCHOperationQueue.class, qualifierValues))
                .dispatchQueue(itchScope.get(SCRATCHDispatchQueue.class, qualifierValues))
                .httpRequestFactory(itchScope.get(SCRATCHHttpRequestFactory.class, qualifierValues))
                .httpHeaderProvider(itchScope.get(SCRATCHHttpHeaderProvider.class, qualifierValues))
                .httpRequestParameter(requestParameter)
                .httpResponseMapper(getMapper_ca_zenvazo_iheartradio_model_CategoryMapper_ListMapper())
                .optionalErrorMappingStrategy(itchScope.get(SCRATCHHttpErrorMappingStrategy.class, qualifierValues))
                .build();
        final SCRATCHErrorHandlingStrategy errorHandlingStrategy = itchScope.get(SCRATCHErrorHandlingStrategy.class, qualifierValues);
        if (errorHandlingStrategy != null) {
            operation.setErrorHandlingStrategy(errorHandlingStrategy);
        }
        return operation;
    }
    /**
     * Same assembly again, with path moods.json and the MoodMapper list mapper producing a List of
     * Mood.
     */
    public SCRATCHHttpOperation<List<Mood>> getMoods(
    ) {
        ItchRequestParameter requestParameter = ItchRequestParameter.get("moods.json")
                .header("Accept", itchScope.getPropertyResolver().resolve("application/json"))
                .header("Content-Type", itchScope.getPropertyResolver().resolve("application/json"))
                .build(itchScope);

        final ItchQualifierValues qualifierValues = ItchQualifierValues.empty();

        final SCRATCHHttpOperation<List<Mood>> operation = SCRATCHHttpOperation
                .<List<Mood>>builder()
                .baseUrl(itchScope.getPropertyResolver().resolve(baseUrl))
                .networkQueue(itchScope.get(SCRATCHNetworkQueue.class, qualifierValues))
                .operationQueue(itchScope.get(SCRATCHOperationQueue.class, qualifierValues))
                .dispatchQueue(itchScope.get(SCRATCHDispatchQueue.class, qualifierValues))
                .httpRequestFactory(itchScope.get(SCRATCHHttpRequestFactory.class, qualifierValues))
                .httpHeaderProvider(itchScope.get(SCRATCHHttpHeaderProvider.class, qualifierValues))
                .httpRequestParameter(requestParameter)
                .httpResponseMapper(getMapper_ca_zenvazo_iheartradio_model_MoodMapper_ListMapper())
                .optionalErrorMappingStrategy(itchScope.get(SCRATCHHttpErrorMappingStrategy.class, qualifierValues))
                .build();
        final SCRATCHErrorHandlingStrategy errorHandlingStrategy = itchScope.get(SCRATCHErrorHandlingStrategy.class, qualifierValues);
        if (errorHandlingStrategy != null) {
            operation.setErrorHandlingStrategy(errorHandlingStrategy);
        }
        return operation;
    }
    /**
     * Prefers a StationMapper.ListMapper bound in the scope and creates a new one when the lookup
     * returns null; a bound mapper is fetched twice, once for the test and once to return.
     */
    private StationMapper.ListMapper getMapper_ca_zenvazo_iheartradio_model_StationMapper_ListMapper() {
        return itchScope.get(StationMapper.ListMapper.class) != null ? itchScope.get(StationMapper.ListMapper.class) : new StationMapper.ListMapper();
    }
    /**
     * Same lookup-then-fallback rule for CategoryMapper.ListMapper, used only by getCategories.
     */
    private CategoryMapper.ListMapper getMapper_ca_zenvazo_iheartradio_model_CategoryMapper_ListMapper() {
        return itchScope.get(CategoryMapper.ListMapper.class) != null ? itchScope.get(CategoryMapper.ListMapper.class) : new CategoryMapper.ListMapper();
    }
    /**
     * Same lookup-then-fallback rule for MoodMapper.ListMapper, used only by getMoods.
     */
    private MoodMapper.ListMapper getMapper_ca_zenvazo_iheartradio_model_MoodMapper_ListMapper() {
        return itchScope.get(MoodMapper.ListMapper.class) != null ? itchScope.get(MoodMapper.ListMapper.class) : new MoodMapper.ListMapper();
    }
}
