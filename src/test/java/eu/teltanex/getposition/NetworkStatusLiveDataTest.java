/*
 * Observes NetworkStatusLiveData while the test drives the shadow ConnectivityManager through a
 * sequence of changes, and records every value the observer receives. Each change is followed by
 * an idle of the main looper, so the value it triggers is delivered before the next change. The
 * recorded list must then match the expected codes exactly, in order.
 */
package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import eu.fenlelor.network_status.NetworkStatusLiveData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** J44: NetworkStatusLiveData reports the default network coming, coming without internet, and going. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStatusLiveDataTest {

    @Test
    public void reportsAvailableNoInternetAndDisabled() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(cm);
        // Without this, the shadow does not pass capability changes on to registered network
        // callbacks.
        shadow.setNetworkCallbacksEnabled(true);
        // The same Network object is reused for every capability change that follows.
        Network network = cm.getActiveNetwork();
        List<Integer> values = new ArrayList<>();
        // observeForever keeps the LiveData active without a lifecycle owner, and each value it
        // emits is appended to values.
        new NetworkStatusLiveData(context).observeForever(values::add);

        shadow.setNetworkCapabilities(network, wifi(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED));
        shadowOf(Looper.getMainLooper()).idle();
        // The same network with wifi but neither internet nor validated.
        shadow.setNetworkCapabilities(network, wifi());
        shadowOf(Looper.getMainLooper()).idle();
        shadow.setDefaultNetworkActive(false);
        // These capabilities equal the ones set at the second step, yet the expected third value
        // differs from the second; the inactive default network alone makes that difference.
        shadow.setNetworkCapabilities(network, wifi());
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly three values: observing emits nothing before the first change, and each step
        // emits one.
        assertEquals(List.of(70, 72, 71), values);
    }

    /** Check: observed while the device has no network at all, it reports disabled. */
    @Test
    public void reportsDisabledWithoutAnyNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // The default network is already inactive when observation starts.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        List<Integer> values = new ArrayList<>();
        new NetworkStatusLiveData(context).observeForever(values::add);
        shadowOf(Looper.getMainLooper()).idle();

        // The same code as the third value of the test above, the one that follows the default
        // network going inactive.
        assertEquals(List.of(71), values);
    }

    /**
     * Capabilities with the wifi transport plus the given flags; with no arguments, wifi with no
     * capabilities at all.
     */
    private static NetworkCapabilities wifi(int... capabilities) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int c : capabilities) shadowOf(caps).addCapability(c);
        return caps;
    }
}
