/*
 * Error value that keeps the numeric code and message of the base error and adds the JSON:API
 * title and source read from one entry of an errors array.
 */
package com.dralanor.scratch.core.jsonapi;

import com.dralanor.scratch.core.operation.SCRATCHError;

public class SCRATCHJSONApiErrorImpl extends SCRATCHError implements SCRATCHJSONApiError {
	final String title;
	final SCRATCHJSONApiErrorSource source;

	public SCRATCHJSONApiErrorImpl(int code, String message, SCRATCHJSONApiErrorSource source, String title) {
		super(code, message);
		this.title = title;
		this.source = source;
	}

	@Override
	public String title() {
		return title;
	}

	@Override
	public SCRATCHJSONApiErrorSource source() {
		return source;
	}
}
