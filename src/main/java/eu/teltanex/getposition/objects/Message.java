/*
 * Models a JSON response as Gson reads it: an id, command id, status and error code, plus optional
 * payloads. The payloads are trackers, geofences, notification settings and log, locations,
 * shares, the user, journeys and a path. A response normally fills only some payloads; keys that
 * are absent leave object fields null and int fields 0, so callers must check before use. Only
 * getters exist, so every value comes from deserialization.
 */
package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Message
{
    private String id;
    @SerializedName("cmd_id")
    private String cmdId;
    private String status;

    private int[] watching;
    @SerializedName("areas")
    private List<Geofence> geofences;
    /**
     * The JSON key notifications holds settings objects, while the notification log entries arrive
     * under notifylog below, so the Java names do not match the keys one to one.
     */
    @SerializedName("notifications")
    private List<NotificationSettings> notificationSettings;
    private String customization;
    @SerializedName("email_confirmed")
    private Date emailConfirmed;
    @SerializedName("remove_after")
    private Date removeAfter;
    @SerializedName("remove_status")
    private String removeStatus;
    /**
     * This field has no annotation, so its own name must match the JSON key error_code exactly.
     */
    private String error_code;


    private Map<String, LocationData> location;
    private List<Shares> shares;
    private User user;

    private List<LogBook> journeys;
    @SerializedName("path")
    private List<PointOfPath> pathList;

    @SerializedName("notifylog")
    private List<Notification> notifications;
    /**
     * new is a Java keyword, so the count is read into newCount.
     */
    @SerializedName("new")
    private int newCount;
    /**
     * The key more is exposed to callers as getOffset, so code searching for more will not find
     * the accessor.
     */
    @SerializedName("more")
    private int offset;
    @SerializedName("tracker_id")
    private int trackerId;
    private List<Tracker> available;


    public String getId() {
        return id;
    }

    public String getCmdId() {
        return cmdId;
    }

    public String getStatus() {
        return status;
    }

    public int[] getWatching() {
        return watching;
    }

    public List<Tracker> getAvailable() {
        return available;
    }

    public List<NotificationSettings> getNotificationSettings() {
        return notificationSettings;
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public String getCustomization() {
        return customization;
    }

    public Date getEmailConfirmed() {
        return emailConfirmed;
    }

    public Date getRemoveAfter() {
        return removeAfter;
    }

    public String getRemoveStatus() {
        return removeStatus;
    }

    public String getError_code() {
        return error_code;
    }

    public Map<String, LocationData> getLocation() {
        return location;
    }

    public List<Shares> getShares() {
        return shares;
    }

    public User getUser() {
        return user;
    }

    public List<LogBook> getJourneys() {
        return journeys;
    }

    public List<PointOfPath> getPathList() {
        return pathList;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getOffset() {
        return offset;
    }

    public int getTrackerId() {
        return trackerId;
    }

}
