package com.dralanor.scratch.core.s3.mapper;

import com.dralanor.scratch.core.http.SCRATCHHttpResponse;
import com.dralanor.scratch.core.http.SCRATCHHttpResponseMapper;

public class SCRATCHS3ResponseMapper implements SCRATCHHttpResponseMapper<Boolean>
{
    public SCRATCHS3ResponseMapper()
    {
    }

    @Override
    public Boolean mapObject(SCRATCHHttpResponse httpResponse)
    {
        // Any 2xx status (for example 200, or 204 for a delete) counts as success.
        int statusCode = httpResponse.getStatusCode();
        return statusCode >= 200 && statusCode < 300;
    }

}
