/*
 * Describes one entry of the notification log as Gson reads it from JSON: which user and tracker
 * it concerns, when it happened, its name, type and geofence type. It also carries a nested
 * NotificationData with the car name and event. Only getters exist, so the fields are filled
 * solely by deserialization.
 */
package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Notification
{
    private int id;
    @SerializedName("is_new")
    private int isNew;
    @SerializedName("name")
    private String notificationName;
    @SerializedName("tracker_id")
    private String trackerId;
    @SerializedName("datetime")
    private Date dateTime;
    @SerializedName("geofence_type")
    private String geofenceType;
    @SerializedName("type")
    private String notificationType;
    @SerializedName("user_id")
    private String userId;
    /**
     * The nested data object is deserialized into NotificationData; a missing key leaves this
     * null.
     */
    @SerializedName("data")
    private NotificationData notificationData;

    public int getId() {
        return id;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getTrackerId() {
        return trackerId;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public String getGeofenceType() {
        return geofenceType;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getUserId() {
        return userId;
    }

    public NotificationData getNotificationData() {
        return notificationData;
    }
}
