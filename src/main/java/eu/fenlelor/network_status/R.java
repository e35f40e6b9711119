package eu.fenlelor.network_status;

public final class R {
  private R() {}
}
