/*
 * Adapts a JSON:API entity mapper to work in both directions. Responses are parsed by the
 * inherited JSON response mapper into an entity list. Request bodies are built by serializing one
 * entity with the subclass's objectToString and wrapping the text in a request body builder. The
 * four mapBody overloads differ only in how many builder options they set, and options they don't
 * pass keep the builder's own defaults.
 */
package com.dralanor.scratch.core.jsonapi;

import com.dralanor.scratch.core.http.SCRATCHHttpJsonResponseMapperImpl;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBodyMapper;

public abstract class SCRATCHHttpJsonApiBidirectionalMapperImpl<T> extends SCRATCHHttpJsonResponseMapperImpl<SCRATCHJsonApiEntityList<T>> implements SCRATCHHttpRequestBodyMapper<T> {
	@Override
	public SCRATCHHttpRequestBody mapBody(T object) {
		return new SCRATCHHttpRequestBody.Builder()
				.setRequestBody(objectToString(object))
				.build();
	}

	@Override
	public SCRATCHHttpRequestBody mapBody(T object, String requestContentType) {
		return new SCRATCHHttpRequestBody.Builder()
				.setRequestBody(objectToString(object))
				.setRequestContentType(requestContentType)
				.build();
	}

	@Override
	public SCRATCHHttpRequestBody mapBody(T object, String requestContentType, boolean compressBody) {
		return new SCRATCHHttpRequestBody.Builder()
				.setRequestBody(objectToString(object))
				.setRequestContentType(requestContentType)
				.setCompressBody(compressBody)
				.build();
	}

	@Override
	public SCRATCHHttpRequestBody mapBody(T object, String requestContentType, boolean compressBody, boolean deduceBodyLength) {
		return new SCRATCHHttpRequestBody.Builder()
				.setRequestBody(objectToString(object))
				.setRequestContentType(requestContentType)
				.setCompressBody(compressBody)
				.setDeduceBodyLength(deduceBodyLength)
				.build();
	}

	/**
	 * This is the sole serialization hook, and every mapBody overload calls it once to get the
	 * request body text.
	 */
	protected abstract String objectToString(T object);
}
