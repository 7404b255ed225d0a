package com.dralanor.scratch.core.s3.signature;

import com.dralanor.scratch.core.crypto.SCRATCHHmacUtils;
import com.dralanor.scratch.core.s3.SCRATCHS3Environment;

/**
 * Base of the AWS request signers: the account and the HMAC they sign with.
 */
public abstract class SCRATCHAWSSignature {
    protected final SCRATCHS3Environment environment;
    protected final SCRATCHHmacUtils hmacUtil;

    public SCRATCHAWSSignature(SCRATCHS3Environment environment, SCRATCHHmacUtils hmacUtil) {
        this.environment = environment;
        this.hmacUtil = hmacUtil;
    }
}
