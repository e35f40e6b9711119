/*
 * Describes one journey as Gson reads it from JSON. Each @SerializedName maps a snake_case key
 * such as from_lat onto a camelCase field. The class has only getters, so its values are set by
 * Gson's reflection and never by calling code. The start and the end of the trip each carry an
 * address, a timestamp and a latitude/longitude pair, alongside distance, mileage and several
 * integer flags.
 */
package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LogBook
{
    @SerializedName("journey_id")
    private String journeyId;

    @SerializedName("tracker_id")
    private String trackerId;
    private int dirty;
    private int invalid;
    private double distance;
    private double mileage;
    /**
     * private is a Java keyword and cannot name a field, so the key is mapped onto isPrivate; the
     * value is kept as an int, not converted to a boolean.
     */
    @SerializedName("private")
    private int isPrivate;

    @SerializedName("from_address")
    private String addressFrom;
    @SerializedName("from_datetime")
    private Date datetimeFrom;
    @SerializedName("from_lat")
    private double latitudeFrom;
    @SerializedName("from_lng")
    private double longitudeFrom;

    @SerializedName("to_address")
    private String addressTo;
    @SerializedName("to_datetime")
    private Date datetimeTo;
    @SerializedName("to_lat")
    private double latitudeTo;
    @SerializedName("to_lng")
    private double longitudeTo;

    public String getJourneyId() {
        return journeyId;
    }

    public String getTrackerId() {
        return trackerId;
    }

    public int getDirty() {
        return dirty;
    }

    public int getInvalid() {
        return invalid;
    }

    public double getDistance() {
        return distance;
    }

    public double getMileage() {
        return mileage;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getAddressFrom() {
        return addressFrom;
    }

    public Date getDatetimeFrom() {
        return datetimeFrom;
    }

    public double getLatitudeFrom() {
        return latitudeFrom;
    }

    public double getLongitudeFrom() {
        return longitudeFrom;
    }

    public String getAddressTo() {
        return addressTo;
    }

    public Date getDatetimeTo() {
        return datetimeTo;
    }

    public double getLatitudeTo() {
        return latitudeTo;
    }

    public double getLongitudeTo() {
        return longitudeTo;
    }
}
