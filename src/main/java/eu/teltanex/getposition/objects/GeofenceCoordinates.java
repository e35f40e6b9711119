/*
 * Holds one vertex of a geofence as a value: its place in the shape's order plus latitude and
 * longitude, none of which this class changes after construction.
 */
package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One point of a geofence, under the same keys that Api.saveGeofence sends: idx, lat and lng.
 */
public class GeofenceCoordinates
{
    @SerializedName("idx")
    private int index;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;

    public GeofenceCoordinates(int index, double latitude, double longitude)
    {
        this.index = index;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getIndex() {
        return index;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeofenceCoordinates that = (GeofenceCoordinates) o;
        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, in step with the boxed
        // Double hashes in hashCode. The index counts too, so the same point at idx 0 and at idx 1
        // is unequal.
        return index == that.index && Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, latitude, longitude);
    }
}
