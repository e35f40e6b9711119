package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A geofence under the same keys that Api.saveGeofence sends. The type is "CIRCLE" or "POLYGON"
 * and null until a shape is chosen; a circle has its centre as the only coordinate and a radius
 * in metres, a polygon has no radius. An id of -1 marks a geofence not yet saved.
 */
public class Geofence
{
    private int id;
    private String name;
    @SerializedName("area_type")
    private String type;
    @SerializedName("circle_radius")
    private Double radius;
    @SerializedName("coords")
    private List<GeofenceCoordinates> geofenceCoordinates;

    public Geofence()
    {
    }

    /**
     * Copies every field; the coordinate list is a new list of the same points, so it can be
     * changed without touching the source.
     */
    public Geofence(Geofence g)
    {
        this.id = g.id;
        this.name = g.name;
        this.type = g.type;
        this.radius = g.radius;
        this.geofenceCoordinates = g.geofenceCoordinates == null ? null : new ArrayList<>(g.geofenceCoordinates);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getRadius() {
        return radius;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public List<GeofenceCoordinates> getGeofenceCoordinates() {
        return geofenceCoordinates;
    }

    public void setGeofenceCoordinates(List<GeofenceCoordinates> geofenceCoordinates) {
        this.geofenceCoordinates = geofenceCoordinates;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Geofence geofence = (Geofence) o;
        return id == geofence.id && Objects.equals(name, geofence.name) && Objects.equals(type, geofence.type)
                && Objects.equals(radius, geofence.radius) && Objects.equals(geofenceCoordinates, geofence.geofenceCoordinates);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, type, radius, geofenceCoordinates);
    }
}
