package eu.teltanex.getposition;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FcmService extends FirebaseMessagingService {

    private static final String TAG = FcmService.class.getSimpleName();

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // Writes to the same "app_pref" file and keys that GetPositionActivity reads. The value 1
        // equals TOKEN_NEW, so the token is sent to the server the next time the map is shown
        // while logged in.
        SharedPreferences.Editor editor = getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit();
        editor.putString("token", s);
        editor.putInt("is_new_token", 1);
        editor.apply();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        Map<String, String> data = message.getData();
        String title = (String)data.get("title");
        String body = (String)data.get("body");
    }
}
