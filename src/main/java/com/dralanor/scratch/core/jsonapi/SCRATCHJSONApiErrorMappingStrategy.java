/*
 * Turns a failed HTTP response into operation errors. When the JSON body's root object has a
 * non-empty errors array, each entry becomes one error with its code, status text, title and
 * optional source pointer and parameter. Otherwise a single error is built from the HTTP code and
 * message, so the returned list always has at least one element.
 */
package com.dralanor.scratch.core.jsonapi;

import com.dralanor.scratch.core.http.SCRATCHHttpError;
import com.dralanor.scratch.core.http.errormapping.SCRATCHHttpErrorMappingStrategy;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.operation.SCRATCHError;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SCRATCHJSONApiErrorMappingStrategy implements SCRATCHHttpErrorMappingStrategy {
	@Override
	public List<SCRATCHOperationError> mapErrors(SCRATCHHttpError httpError) {
		List<SCRATCHOperationError> mappedErrors;
		SCRATCHJsonRootNode root = httpError.getJsonBody();

		if (root != null) {
			SCRATCHJsonNode dataObject = root.getObject();

			if (dataObject != null) {
				SCRATCHJsonArray errors = dataObject.getJsonArray("errors");

				if (errors != null && errors.size() > 0) {

					mappedErrors = new ArrayList<>();

					for (int i = 0; i < errors.size(); i++) {
						SCRATCHJsonNode errorNode = errors.getNode(i);

						// Left null when the entry has no source object, so no empty source is
						// created.
						SCRATCHJSONApiErrorSource source = null;
						SCRATCHJsonNode sourceNode = errorNode.getJsonNode("source");
						if (sourceNode != null) {
							source = new SCRATCHJSONApiErrorSourceImpl(sourceNode.getString("pointer"), sourceNode.getString("parameter"));
						}

						// The entry's status string becomes the error message, and its code field
						// becomes the numeric code.
						SCRATCHJSONApiError error = new SCRATCHJSONApiErrorImpl(errorNode.getInt("code"), errorNode.getString("status"), source, errorNode.getString("title"));
						mappedErrors.add(error);
					}

					return mappedErrors;
				}
			}
		}

		// Reached when the body is missing, the root object is missing, or the errors array is
		// absent or empty.
		SCRATCHOperationError defaultError = new SCRATCHError(httpError.getHttpCode(), httpError.getMessage());
		mappedErrors = Collections.singletonList(defaultError);
		return mappedErrors;
	}
}
