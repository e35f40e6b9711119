package eu.fenlelor.ssl_socket;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "eu.fenlelor.ssl_socket";
  public static final String BUILD_TYPE = "debug";
}
