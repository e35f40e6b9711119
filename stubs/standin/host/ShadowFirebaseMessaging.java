// Stands in for the push service (FCM needs Play services): FirebaseMessaging.getInstance() and
// getToken() complete with a token that this stand-in issues, and tests can read it (or, when a
// test makes the service unavailable, fail as without network); the real FirebaseMessaging that
// FirebaseApp makes eagerly does nothing. Listed under shadows= in
// src/test/resources/robolectric.properties (its package under instrumentedPackages=).
package standin.host;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.util.concurrent.Executor;

@Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
public class ShadowFirebaseMessaging {
    private static FirebaseMessaging instance;
    private static String token;
    private static int issued;
    private static volatile boolean unavailable;

    /** The real one (FirebaseApp makes it eagerly) starts a token sync through Play services: none here. */
    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<TransportFactory> transport,
            Subscriber subscriber, @ClassName("com.google.firebase.messaging.Metadata") Object metadata,
            @ClassName("com.google.firebase.messaging.GmsRpc") Object rpc, Executor task, Executor init, Executor io) {
    }

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = Shadow.newInstanceOf(FirebaseMessaging.class);
        return instance;
    }

    @Implementation
    protected Task<String> getToken() {
        if (unavailable) return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        return Tasks.forResult(token());
    }

    /** No network or no push service: getToken() fails until this is set back to true. */
    public static void setAvailable(boolean available) {
        unavailable = !available;
    }

    /** The token the push service has issued to this app; the first call issues one. */
    public static synchronized String token() {
        if (token == null) token = "standin-fcm-token-" + (++issued);
        return token;
    }

    /** Issues a new token, as the push service does when it rotates one, and returns it. */
    public static synchronized String issueNewToken() {
        token = null;
        return token();
    }

    @Resetter
    public static synchronized void reset() {
        instance = null;
        token = null;
        unavailable = false;
    }
}
