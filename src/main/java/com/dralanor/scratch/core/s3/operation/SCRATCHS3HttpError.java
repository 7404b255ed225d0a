/*
 * Keeps the raw response body of a failed S3 request next to its HTTP code and message, and parses
 * that body into an SCRATCHS3Error only when asked.
 */
package com.dralanor.scratch.core.s3.operation;

import com.dralanor.scratch.core.operation.SCRATCHError;
import com.dralanor.scratch.core.s3.mapper.SCRATCHS3ErrorMapper;

public class SCRATCHS3HttpError extends SCRATCHError
{
    private final String content;
    private final SCRATCHS3ErrorMapper errorMapper;

    public SCRATCHS3HttpError(int code, String message, String content)
    {
        super(code, message);
        this.content = content;
        errorMapper = new SCRATCHS3ErrorMapper();
    }

    public SCRATCHS3Error getS3Error()
    {
        SCRATCHS3Error error = null;
        // A null or empty body returns null; any other body is parsed again on every call.
        if (content != null && content.length() > 0)
        {
            error = errorMapper.mapXmlError(content);
        }
        return error;
    }
}
