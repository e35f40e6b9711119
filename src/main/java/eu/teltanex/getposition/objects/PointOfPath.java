/*
 * Holds one recorded GPS point of a tracker's path as Gson reads it from JSON: position,
 * elevation, speed and distance. It carries both a GPS timestamp and a server timestamp. The
 * fields are set only by deserialization; the class offers getters alone.
 */
package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PointOfPath
{
    /**
     * The id is a long, unlike the int tracker id, so large point ids fit without overflow.
     */
    private long id;
    @SerializedName("tracker_id")
    private int trackerId;
    @SerializedName("gps_datetime")
    private Date gpsDatetime;
    @SerializedName("server_datetime")
    private Date serverDatetime;

    private double distance;
    /**
     * The JSON key gps_speed is read into speed; gps_elevation is likewise read into elevation
     * below.
     */
    @SerializedName("gps_speed")
    private double speed;

    @SerializedName("gps_lat")
    private double latitude;
    @SerializedName("gps_lng")
    private double longitude;

    @SerializedName("gps_elevation")
    private double elevation;

    public long getId() {
        return id;
    }

    public int getTrackerId() {
        return trackerId;
    }

    public double getDistance() {
        return distance;
    }

    public double getSpeed() {
        return speed;
    }

    public double getElevation() {
        return elevation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Date getGpsDatetime() {
        return gpsDatetime;
    }

    public Date getServerDatetime() {
        return serverDatetime;
    }
}
