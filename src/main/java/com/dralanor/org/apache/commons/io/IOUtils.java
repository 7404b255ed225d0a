package com.dralanor.org.apache.commons.io;

/**
 * The maker's copy of commons-io's IOUtils, served here by commons-io itself.
 */
public class IOUtils extends org.apache.commons.io.IOUtils {
}
