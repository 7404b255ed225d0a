/*
 * Turns an HTTP response into a stream over its body bytes, but only when the status is exactly
 * 200. Every other status maps to null, including other 2xx codes such as 204.
 */
package com.dralanor.scratch.core.s3.mapper;

import com.dralanor.scratch.core.http.SCRATCHHttpResponse;
import com.dralanor.scratch.core.http.SCRATCHHttpResponseMapper;
import com.dralanor.scratch.core.io.SCRATCHByteArrayStreamWrapper;
import com.dralanor.scratch.core.io.SCRATCHStreamWrapper;

public class SCRATCHS3BinaryResponseMapper implements SCRATCHHttpResponseMapper<SCRATCHStreamWrapper>
{
    @Override
    public SCRATCHStreamWrapper mapObject(SCRATCHHttpResponse httpResponse)
    {
        SCRATCHStreamWrapper streamWrapper = null;

        if (httpResponse.getStatusCode() == 200)
        {
            streamWrapper = new SCRATCHByteArrayStreamWrapper(httpResponse.getBodyData());
        }

        return streamWrapper;
    }

}
