/*
 * Builds the AWS signature version 2 Authorization header. getAuthorizationHeader assembles the
 * string to sign, getSignature signs it with HMAC-SHA1 under the environment's secret and
 * Base64-encodes the bytes, and getAuthorization adds the scheme and access key in front.
 */
package com.dralanor.scratch.core.s3.signature;

import com.dralanor.scratch.core.SCRATCHBase64Utils;
import com.dralanor.scratch.core.crypto.SCRATCHHmacUtils;
import com.dralanor.scratch.core.crypto.SCRATCHHmacUtilsType;
import com.dralanor.scratch.core.s3.SCRATCHS3Environment;

import java.util.Locale;
import java.util.Map;

public class SCRATCHAWSSignatureV2 extends SCRATCHAWSSignature
{
    public static final String AWS_SCHEME = "AWS";
    /**
     * This is matched as a substring of the lowercased header name, so both x-amz-date and
     * X-Amz-Acl qualify.
     */
    public static final String AMZ_IDENTIFIER = "amz";

    private final SCRATCHBase64Utils base64Utils;

    public SCRATCHAWSSignatureV2(SCRATCHS3Environment environment, SCRATCHHmacUtils hmacUtil, SCRATCHBase64Utils base64Utils)
    {
        super(environment, hmacUtil);
        this.base64Utils = base64Utils;
    }

    public String getAuthorizationHeader(String httpMethod, String contentType, String requestPath, String date, Map<String, String> headers)
    {
        // The amz block gets its own line only when it is non-empty. For example, a GET of
        // image/png with no amz headers signs GET, an empty MD5 line, image/png, the date and the
        // path.
        String canonicalizedAmzHeaders = getCanonicalizedAmzHeaders(headers);

        // @formatter:off
        String stringToSign =
                httpMethod  + "\n" +
                ""          + "\n" +    // Content-MD5
                contentType + "\n" +    // Content-Type
                date        + "\n" +    // date
                (canonicalizedAmzHeaders.length() > 0 ? canonicalizedAmzHeaders + "\n" : "") +
                requestPath;
        // @formatter:on
        return (getAuthorization(stringToSign));
    }

    private String getAuthorization(String stringToSign)
    {
        String signature = getSignature(stringToSign);
        // The result has the form AWS key:signature, where key is the environment's access key.
        return AWS_SCHEME + " " + environment.getAwsKey() + ":" + signature;
    }

    private String getSignature(String stringToSign)
    {
        byte[] bytes = hmacUtil.sign(environment.getAwsSecret(), stringToSign, SCRATCHHmacUtilsType.SHA1);
        return base64Utils.encode(bytes);
    }

    private String getCanonicalizedAmzHeaders(Map<String, String> headers)
    {
        StringBuilder builder = new StringBuilder();
        // Entries follow the map's own iteration order. Each is appended as the lowercased name, a
        // colon and the lowercased value, so X-Amz-Acl: Public-Read becomes x-amz-acl:public-read.
        for (String xAmzHeader : headers.keySet())
        {
            if (xAmzHeader.toLowerCase(Locale.ENGLISH).contains(AMZ_IDENTIFIER))
            {
                String headerValue = headers.get(xAmzHeader);
                builder.append(xAmzHeader.toLowerCase(Locale.ENGLISH) + ":" + headerValue.toLowerCase(Locale.ENGLISH));
            }
        }
        return (builder.toString());
    }

}
