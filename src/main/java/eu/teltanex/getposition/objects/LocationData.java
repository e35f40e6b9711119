package eu.teltanex.getposition.objects;

import java.util.Date;

/**
 * One tracker's last position from a "location" message; the JSON keys are the field names.
 */
public class LocationData
{
    private double lat;
    private double lng;
    private double speed;
    private Date datetime;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getSpeed() {
        return speed;
    }

    public Date getDatetime() {
        return datetime;
    }
}
