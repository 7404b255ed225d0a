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
        // Only exactly 200 counts as success. Other 2xx codes map to false.
        return httpResponse.getStatusCode() == 200;
    }

}
