/*
 * Describes one notification rule as Gson reads it from JSON and as the caller edits it: its name
 * and type, active flag, and the limits it uses. The limits are speed limit, move distance,
 * timeout, and geofence area and direction. The rule also holds the list of cars it covers.
 * Callers may clone a rule with the copy constructor and change it through the setters. setCarId
 * and getCarsId convert between the car list and a plain set of tracker ids. Value-based equals
 * and hashCode over all fields let an edited copy be compared with its source.
 */
package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class NotificationSettings
{
    /**
     * String constants for rule and geofence kinds; GEOFENCE_IN and GEOFENCE_OUT hold only the
     * short values IN and OUT, not their full names.
     */
    public static final String GEOFENCE = "GEOFENCE";
    public static final String SPEED = "SPEED";
    public static final String GSM = "GSM";
    public static final String GPS = "GPS";
    public static final String MOVE = "MOVE";
    public static final String GEOFENCE_IN = "IN";
    public static final String GEOFENCE_OUT = "OUT";

    /**
     * Boxed, so it can be null; equals compares it with Objects.equals, so two settings whose ids
     * are both null can still be equal.
     */
    private Integer id;
    private String name;
    private String type;
    @SerializedName("user_id")
    private int userId;
    private int active;
    @SerializedName("area")
    private Geofence geofence;
    /**
     * No annotation, so the JSON key must be area_id itself; it is held apart from the nested
     * geofence object read from the key area.
     */
    private int area_id;
    @SerializedName("cars")
    private List<NotificationCars> notificationCars;
    @SerializedName("created_datetime")
    private Date createdDatetime;
    @SerializedName("geofence_type")
    private String geofenceType;
    @SerializedName("last_update")
    private Date lastUpdate;
    @SerializedName("move_distance")
    private int moveDistance;
    @SerializedName("speed_limit")
    private int speedLimit;
    private int timeout;


    public NotificationSettings() {
    }

    /**
     * Copies id, active, area_id, name, type, limits, timeout and geofence type. It shares, rather
     * than duplicates, the cars list and geofence objects. userId, createdDatetime and lastUpdate
     * are not copied, so the copy equals its source only when those are 0 or null in the source.
     */
    public NotificationSettings(NotificationSettings src) {
        this.id = src.id;
        this.active = src.active;
        this.area_id = src.area_id;
        this.name = src.name;
        this.type = src.type;
        this.speedLimit = src.speedLimit;
        this.moveDistance = src.moveDistance;
        this.timeout = src.timeout;
        this.geofenceType = src.geofenceType;
        this.notificationCars = src.notificationCars;
        this.geofence = src.geofence;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public int getActive() {
        return active;
    }

    public int getArea_id() {
        return area_id;
    }

    public List<NotificationCars> getNotificationCars() {
        return notificationCars;
    }

    public Date getCreatedDatetime() {
        return createdDatetime;
    }

    public String getGeofenceType() {
        return geofenceType;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public int getMoveDistance() {
        return moveDistance;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public int getTimeout() {
        return timeout;
    }

    public Geofence getGeofence() {
        return geofence;
    }


    // Setters
    /////////////////////////////////////////////////////////////////////////////
    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMoveDistance(int moveDistance) {
        this.moveDistance = moveDistance;
    }

    public void setGeofenceType(String geofenceType) {
        this.geofenceType = geofenceType;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setActive(int active) {
        this.active = active;
    }

    /**
     * Collects the tracker id of each car into a set, so duplicates collapse and order is lost.
     * Cars with ids 5, 7, 5 give {5, 7}; a null cars list gives an empty set.
     */
    public Set<Integer> getCarsId() {
        Set<Integer> carsId = new HashSet<>();
        if (getNotificationCars() != null) {
            for (NotificationCars notificationCar : getNotificationCars()) {
                carsId.add(notificationCar.getTrackerId());
            }
        }
        return carsId;
    }

    /**
     * Replaces the cars list with new NotificationCars built from each id, whose notifySetId and
     * userId are 0; list order follows the set's iteration order. Passing null throws
     * NullPointerException in the loop.
     */
    public void setCarId(Set<Integer> carsId) {
        List<NotificationCars> cars = new ArrayList<>();
        for (int trackerId: carsId) {
            cars.add(new NotificationCars(trackerId));
        }
        this.notificationCars = cars;
    }

    /////////////////////////////////////////////////////////////////////////////

    // Derived Equals and HashCode methods

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if ((o == null) || (getClass() != o.getClass()))
            return false;

        NotificationSettings that = (NotificationSettings) o;

        // Compares every field, including the timestamps and the cars list element by element
        // through NotificationCars.equals; hashCode uses the same fourteen fields, so equal
        // settings hash alike.
        return Objects.equals(id, that.id) &&
            (userId == that.userId) &&
            (active == that.active) &&
            (area_id == that.area_id) &&
            (moveDistance == that.moveDistance) &&
            (speedLimit == that.speedLimit) &&
            (timeout == that.timeout) &&
            Objects.equals(name, that.name) &&
            Objects.equals(type, that.type) &&
            Objects.equals(geofence, that.geofence) &&
            Objects.equals(notificationCars, that.notificationCars) &&
            Objects.equals(createdDatetime, that.createdDatetime) &&
            Objects.equals(geofenceType, that.geofenceType) &&
            Objects.equals(lastUpdate, that.lastUpdate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id,name,type,userId,active,geofence,area_id,notificationCars,createdDatetime,geofenceType
            ,lastUpdate,moveDistance,speedLimit,timeout);
    }
}
