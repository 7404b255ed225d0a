/*
 * Request parameter base for V2-signed S3 calls. At construction it creates one V2 signer from the
 * environment and the HMAC and Base64 helpers. The factory's anonymous subclasses then use that
 * signer in getHeaders to compute the Authorization value.
 */
package com.dralanor.scratch.core.s3.http;

import com.dralanor.scratch.core.SCRATCHBase64Utils;
import com.dralanor.scratch.core.crypto.SCRATCHHmacUtils;
import com.dralanor.scratch.core.s3.SCRATCHS3Environment;
import com.dralanor.scratch.core.s3.signature.SCRATCHAWSSignatureV2;

public abstract class SCRATCHS3HttpRequestParameterV2 extends SCRATCHS3HttpRequestParameter {

    protected SCRATCHAWSSignatureV2 awsSigner;

    public SCRATCHS3HttpRequestParameterV2(SCRATCHS3Environment environment, String filename, SCRATCHHmacUtils hmacUtil, SCRATCHBase64Utils base64Utils) {
        super(environment, filename);
        this.awsSigner = new SCRATCHAWSSignatureV2(environment, hmacUtil, base64Utils);
    }

}
