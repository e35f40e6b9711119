package eu.fenlelor.ssl_socket;

public final class R {
  private R() {}
}
