/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed registration token is stored locally
 * and flagged as new, and each incoming message is turned into a system notification. The token
 * path only writes preferences; GetPositionActivity checks the flag and sends the token to the
 * server. The message path reads the "title" and "body" entries of the data payload, so a message
 * without them gives a null title or text.
 */
package eu.teltanex.getposition;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FcmService extends FirebaseMessagingService {

    private static final String TAG = FcmService.class.getSimpleName();
    /**
     * Channel id for every notification this service posts; the channel is created on demand in
     * onMessageReceived.
     */
    private static final String CHANNEL_ID = "notifications";

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // Writes to the same "app_pref" file and keys that GetPositionActivity reads. With
        // TOKEN_NEW, the token is sent to the server the next time the map is shown while logged
        // in.
        SharedPreferences.Editor editor = getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit();
        editor.putString("token", s);
        editor.putInt("is_new_token", GetPositionActivity.TOKEN_NEW);
        editor.apply();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        // Only the data map is read here, so title and body come from keys the sender puts in the
        // data payload.
        Map<String, String> data = message.getData();
        String title = data.get("title");
        String body = data.get("body");
        // Shown as a notification that opens the app. Android 8 and later need a channel.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every message.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 and the same intent give each notification the same PendingIntent that
        // opens GetPositionActivity; FLAG_IMMUTABLE is required when targeting Android 12 and
        // later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, GetPositionActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // The id is the current time in milliseconds cast to int, so messages normally get
        // separate notifications instead of replacing each other. Auto-cancel removes a
        // notification once it is tapped.
        notificationManager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications_24dp)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
