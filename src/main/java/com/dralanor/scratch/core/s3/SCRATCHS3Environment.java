/*
 * Holds S3 connection settings and derives host names and URLs from them. getHost builds
 * "service[-region].baseUrl" and leaves out the region when it equals the default region.
 * getAwsBaseUrl adds the protocol in front of that host. getAwsCompleteUrl also puts the bucket in
 * front as a subdomain. Each setter rejects null through Validate. The region has no default, so
 * it must be set before any host or URL is requested.
 */
package com.dralanor.scratch.core.s3;

import com.dralanor.scratch.core.Validate;

public class SCRATCHS3Environment {

    public static final String AWS_DEFAULT_REGION = "us-east-1";

    private String awsProtocol = "http";
    private String awsBucket;
    private String awsKey;
    private String awsSecret;
    private String awsService = "s3";
    /**
     * No default value. mustSpecifyAwsRegion calls equals on it, so getHost throws
     * NullPointerException while it is unset.
     */
    private String awsRegion;
    /**
     * Only the domain suffix. getAwsBaseUrl returns a full URL built from it, whereas
     * setAwsBaseUrl replaces just this suffix.
     */
    private String awsBaseUrl = "amazonaws.com";
    private String awsAcl = "public-read";

    public String getAwsService() {
        return awsService;
    }

    public String getAwsRegion() {
        return awsRegion;
    }

    public void setAwsRegion(String awsRegion) {
        Validate.notNull(awsRegion, "AWS Region name cannot be null.");
        this.awsRegion = awsRegion;
    }

    public String getAwsAcl() {
        return awsAcl;
    }

    public String getAwsBaseUrl() {
        return awsProtocol + "://" + getHost();
    }

    public String getAwsCompleteUrl() {
        return awsProtocol + "://" + getAwsBucket() + "." + getHost();
    }

    public void setAwsBaseUrl(String awsBaseUrl) {
        Validate.notNull(awsBaseUrl, "AWS Base url cannot be null.");
        this.awsBaseUrl = awsBaseUrl;
    }

    public String getAwsKey() {
        return awsKey;
    }

    public void setAwsKey(String awsKey) {
        Validate.notNull(awsKey, "AWS Key cannot be null.");
        this.awsKey = awsKey;
    }

    public String getAwsSecret() {
        return awsSecret;
    }

    public void setAwsSecret(String awsSecret) {
        Validate.notNull(awsSecret, "AWS Secret cannot be null.");
        this.awsSecret = awsSecret;
    }

    public String getAwsBucket() {
        return awsBucket;
    }

    public void setAwsBucket(String awsBucket) {
        Validate.notNull(awsBucket, "AWS Bucket name cannot be null.");
        this.awsBucket = awsBucket;
    }

    public String getHost() {
        String url = getAwsService();
        // Region "eu-west-1" gives "s3-eu-west-1.amazonaws.com", while "us-east-1" gives
        // "s3.amazonaws.com".
        if (mustSpecifyAwsRegion()) {
            url += "-" + getAwsRegion();
        }
        url += "." + awsBaseUrl;

        return url;
    }

    private boolean mustSpecifyAwsRegion() {
        boolean mustSpecifyAwsRegion = true;
        if (getAwsRegion().equals(AWS_DEFAULT_REGION)) {
            mustSpecifyAwsRegion = false;
        }
        return mustSpecifyAwsRegion;
    }

    public void setAwsProtocol(String protocol) {
        Validate.notNull(protocol, "AWS Protocol cannot be null.");
        this.awsProtocol = protocol;
    }

    public void setAwsAcl(String acl) {
        Validate.notNull(acl, "AWS ACL cannot be null.");
        this.awsAcl = acl;
    }
}
