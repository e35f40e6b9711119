// Stands in for the FCM SDK's delivery to the app: hands a push message or a new token to the
// app's FcmService the way the SDK does (a started service, then onMessageReceived / onNewToken).
package standin.host;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

import eu.teltanex.getposition.FcmService;

public final class Push {
    private Push() {
    }

    /** Delivers a data message, e.g. Map.of("title", "...", "body", "..."). */
    public static void message(Map<String, String> data) {
        Bundle bundle = new Bundle();
        data.forEach(bundle::putString);
        ServiceController<FcmService> service = Robolectric.buildService(FcmService.class).create();
        service.get().onMessageReceived(new RemoteMessage(bundle));
        service.destroy();
    }

    /** The push service issues a new token and the SDK tells the app of it; returns the token. */
    public static String newToken() {
        String token = ShadowFirebaseMessaging.issueNewToken();
        ServiceController<FcmService> service = Robolectric.buildService(FcmService.class).create();
        service.get().onNewToken(token);
        service.destroy();
        return token;
    }
}
