/*
 * Builds, on each call, a new SCRATCHHttpOperation that queries the configured base URL with a
 * method name, an API key and the caller's artist and album or track name, then maps the JSON
 * reply into AlbumInfoResponse or TrackInfoResponse. Both methods take their queues, request
 * factory, header provider, mappers and error strategies from the ItchScope given at construction,
 * so how the operation behaves depends on what that scope has bound. The method hands back the
 * built operation; nothing in this class runs it.
 */
package ca.zenvazo.iheartradio.service.http;

import ca.zenvazo.iheartradio.model.coverapi.AlbumInfoResponse;
import ca.zenvazo.iheartradio.model.coverapi.AlbumInfoResponseMapper;
import ca.zenvazo.iheartradio.model.coverapi.TrackInfoResponse;
import ca.zenvazo.iheartradio.model.coverapi.TrackInfoResponseMapper;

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

public final
class AlbumCoverHttpService_ItchImplementation implements AlbumCoverHttpService {
    /**
     * Scope consulted on every call for the property resolver, the queues, the request factory,
     * the header provider, the response mappers and the error strategies.
     */
    private final ItchScope itchScope;

    /**
     * Stored unresolved; each call passes it through the property resolver, so any substitution
     * the resolver makes is applied when an operation is built, not at construction.
     */
    private String baseUrl;

    public AlbumCoverHttpService_ItchImplementation(ItchScope itchScope, String baseUrl) {
        this.itchScope = itchScope;
        this.baseUrl = baseUrl;
    }

    public SCRATCHHttpOperation<AlbumInfoResponse> getAlbumInfo(
            String artist,
            String album
    ) {
        // The empty path makes the request target the resolved base URL itself, with everything
        // else carried in headers and query parameters. Fixed values, including the braced api key
        // name, go through the property resolver, while artist and album are added exactly as the
        // caller passed them.
        ItchRequestParameter requestParameter = ItchRequestParameter.get("")
                .header("Accept", itchScope.getPropertyResolver().resolve("application/json"))
                .header("Content-Type", itchScope.getPropertyResolver().resolve("application/json"))
                .param("method", itchScope.getPropertyResolver().resolve("album.getinfo"))
                .param("api_key", itchScope.getPropertyResolver().resolve("{albumCoverApiKey}"))
                .param("format", itchScope.getPropertyResolver().resolve("json"))
                .param("artist", artist)
                .param("album", album)
                .build(itchScope);

        // Empty qualifiers ask the scope for its unqualified binding of each type; the same value
        // serves every lookup below.
        final ItchQualifierValues qualifierValues = ItchQualifierValues.empty();

        // The base URL is resolved here, per call, and the error mapping strategy goes through the
        // optional setter rather than the required collaborators above.
        final SCRATCHHttpOperation<AlbumInfoResponse> operation = SCRATCHHttpOperation
                .<AlbumInfoResponse>builder()
                .baseUrl(itchScope.getPropertyResolver().resolve(baseUrl))
                .networkQueue(itchScope.get(SCRATCHNetworkQueue.class, qualifierValues))
                .operationQueue(itchScope.get(SCRATCHOperationQueue.class, qualifierValues))
                .dispatchQueue(itchScope.get(SCRATCHDispatchQueue.class, qualifierValues))
                .httpRequestFactory(itchScope.get(SCRATCHHttpRequestFactory.class, qualifierValues))
                .httpHeaderProvider(itchScope.get(SCRATCHHttpHeaderProvider.class, qualifierValues))
                .httpRequestParameter(requestParameter)
                .httpResponseMapper(getMapper_ca_zenvazo_iheartradio_model_coverapi_AlbumInfoResponseMapper())
                .optionalErrorMappingStrategy(itchScope.get(SCRATCHHttpErrorMappingStrategy.class, qualifierValues))
                .build();
        // The error handling strategy is set only when the scope returns one; with null the
        // operation keeps what its builder gave it.
        final SCRATCHErrorHandlingStrategy errorHandlingStrategy = itchScope.get(SCRATCHErrorHandlingStrategy.class, qualifierValues);
        if (errorHandlingStrategy != null) {
            operation.setErrorHandlingStrategy(errorHandlingStrategy);
        }
        return operation;
    }
    /**
     * Same assembly as getAlbumInfo, except that the method parameter is track.getInfo and the
     * caller's track name is sent under the track parameter.
     */
    public SCRATCHHttpOperation<TrackInfoResponse> getTrackInfo(
            String artist,
            String track
    ) {
        ItchRequestParameter requestParameter = ItchRequestParameter.get("")
                .header("Accept", itchScope.getPropertyResolver().resolve("application/json"))
                .header("Content-Type", itchScope.getPropertyResolver().resolve("application/json"))
                .param("method", itchScope.getPropertyResolver().resolve("track.getInfo"))
                .param("api_key", itchScope.getPropertyResolver().resolve("{albumCoverApiKey}"))
                .param("format", itchScope.getPropertyResolver().resolve("json"))
                .param("artist", artist)
                .param("track", track)
                .build(itchScope);

        final ItchQualifierValues qualifierValues = ItchQualifierValues.empty();

        final SCRATCHHttpOperation<TrackInfoResponse> operation = SCRATCHHttpOperation
                .<TrackInfoResponse>builder()
                .baseUrl(itchScope.getPropertyResolver().resolve(baseUrl))
                .networkQueue(itchScope.get(SCRATCHNetworkQueue.class, qualifierValues))
                .operationQueue(itchScope.get(SCRATCHOperationQueue.class, qualifierValues))
                .dispatchQueue(itchScope.get(SCRATCHDispatchQueue.class, qualifierValues))
                .httpRequestFactory(itchScope.get(SCRATCHHttpRequestFactory.class, qualifierValues))
                .httpHeaderProvider(itchScope.get(SCRATCHHttpHeaderProvider.class, qualifierValues))
                .httpRequestParameter(requestParameter)
                .httpResponseMapper(getMapper_ca_zenvazo_iheartradio_model_coverapi_TrackInfoResponseMapper())
                .optionalErrorMappingStrategy(itchScope.get(SCRATCHHttpErrorMappingStrategy.class, qualifierValues))
                .build();
        final SCRATCHErrorHandlingStrategy errorHandlingStrategy = itchScope.get(SCRATCHErrorHandlingStrategy.class, qualifierValues);
        if (errorHandlingStrategy != null) {
            operation.setErrorHandlingStrategy(errorHandlingStrategy);
        }
        return operation;
    }
    /**
     * Prefers a TrackInfoResponseMapper bound in the scope and creates a new one when the lookup
     * returns null; a bound mapper is fetched twice, once for the test and once to return.
     */
    private TrackInfoResponseMapper getMapper_ca_zenvazo_iheartradio_model_coverapi_TrackInfoResponseMapper() {
        return itchScope.get(TrackInfoResponseMapper.class) != null ? itchScope.get(TrackInfoResponseMapper.class) : new TrackInfoResponseMapper();
    }
    /**
     * Same lookup-then-fallback rule for AlbumInfoResponseMapper, used only by getAlbumInfo.
     */
    private AlbumInfoResponseMapper getMapper_ca_zenvazo_iheartradio_model_coverapi_AlbumInfoResponseMapper() {
        return itchScope.get(AlbumInfoResponseMapper.class) != null ? itchScope.get(AlbumInfoResponseMapper.class) : new AlbumInfoResponseMapper();
    }
}
