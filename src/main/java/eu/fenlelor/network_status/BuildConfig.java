package eu.fenlelor.network_status;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "eu.fenlelor.network_status";
    public static final String BUILD_TYPE = "debug";
}
