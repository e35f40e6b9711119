/*
 * Links a notification setting to one tracker, together with the setting and user ids. Equality by
 * value lets NotificationSettings.equals compare whole car lists element by element.
 */
package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NotificationCars
{
    @SerializedName("notifyset_id")
    private int notifySetId;
    @SerializedName("tracker_id")
    private int trackerId;
    @SerializedName("user_id")
    private int userId;

    /**
     * Only the tracker id is set here; notifySetId and userId stay 0. An entry built this way
     * therefore equals a deserialized one only when that one also has both ids at 0.
     */
    public NotificationCars(int trackerId) {
        this.trackerId = trackerId;
    }

    public int getNotifySetId() {
        return notifySetId;
    }

    public int getTrackerId() {
        return trackerId;
    }

    public int getUserId() {
        return userId;
    }

    // Derived Equals and HashCode methods

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if ((o == null) || (getClass() != o.getClass()))
            return false;

        NotificationCars that = (NotificationCars) o;
        return notifySetId == that.notifySetId &&
            trackerId == that.trackerId &&
            userId == that.userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(notifySetId, trackerId, userId);
    }
}
