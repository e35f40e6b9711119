/*
 * Publishes the device's connectivity as one of three integer codes to observers. The callback on
 * the default network is registered in onActive and unregistered in onInactive, so it only listens
 * while observers are active. Callbacks post through postValue, which delivers each value to
 * observers on the main thread.
 */
package eu.fenlelor.network_status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.lifecycle.LiveData;

public class NetworkStatusLiveData extends LiveData<Integer> {

  /**
   * These three codes are the only values this LiveData ever posts.
   */
  public final static int NETWORK_AVAILABLE = 70;
  public final static int NETWORK_DISABLED = 71;
  public final static int NETWORK_ON_BUT_NO_INTERNET = 72;

  private final ConnectivityManager connectivityManager;
  private final ConnectivityManager.NetworkCallback networkCallback;

  public NetworkStatusLiveData(Context context) {
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    networkCallback = new ConnectivityManager.NetworkCallback() {

      @Override
      public void onAvailable(Network network) {
        super.onAvailable(network);
        postValue(NETWORK_AVAILABLE);
      }

      @Override
      public void onLost(Network network) {
        super.onLost(network);
        postValue(NETWORK_DISABLED);
      }

      @Override
      public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Only Wi-Fi capability changes are reported; on other transports the value posted by
        // onAvailable stays until the network is lost.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
          // INTERNET alone means the network claims internet access, while VALIDATED means the
          // system's connectivity check passed, so both are required.
          if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            postValue(NETWORK_AVAILABLE);
          } else {
            postValue(NETWORK_ON_BUT_NO_INTERNET);
          }
        }
      }
    };
  }

  @Override
  protected void onActive() {
    super.onActive();
    connectivityManager.registerDefaultNetworkCallback(networkCallback);
    // With no network at all no callback fires, so the disabled state is posted here.
    if (connectivityManager.getActiveNetwork() == null) {
      postValue(NETWORK_DISABLED);
    }
  }

  @Override
  protected void onInactive() {
    super.onInactive();
    // Unregistering here lets the next onActive register the same callback object again.
    connectivityManager.unregisterNetworkCallback(networkCallback);
  }
}
