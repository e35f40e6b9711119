/*
 * Describes one tracking device and its car, as Gson reads them from tracker_* and car_* JSON
 * keys, plus an isCentered flag. Car details, icon and colour can be edited through setters; the
 * device fields have no setters and change only by deserialization or construction. The colour is
 * stored as a six-digit hex string: setCarColor writes it from an Android colour int and
 * getCarColorInt parses it back with full opacity. A copy constructor and value-based
 * equals/hashCode let callers duplicate a tracker, edit the copy and compare it with the original.
 */
package eu.teltanex.getposition.objects;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public class Tracker
{
    @SerializedName("tracker_id")
    private int trackerId;
    @SerializedName("tracker_imei")
    private String trackerImei;
    @SerializedName("tracker_admin")
    private boolean trackerAdmin;
    @SerializedName("tracker_active")
    private boolean trackerActive;
    @SerializedName("tracker_expiration")
    private Date trackerExpiration;
    @SerializedName("tracker_regdate")
    private Date trackerRegdate;
    @SerializedName("tracker_acc_enabled")
    private int trackerAccEnabled;
    @SerializedName("tracker_mileage")
    private float trackerMileage;
    @SerializedName("tracker_type")
    private String trackerType;

    @SerializedName("car_year")
    private int carYear;
    @SerializedName("car_brand")
    private String carBrand;
    @SerializedName("car_brandtype")
    private String carBrandtype;
    @SerializedName("car_fueltype")
    private String carFueltype;
    @SerializedName("car_spz")
    private String carSpz;
    @SerializedName("car_name")
    private String carName;
    @SerializedName("car_color")
    private String carColor;
    @SerializedName("car_icon")
    private int carIcon;
    /**
     * Has no annotation, so the JSON key must be car_watch_status itself; both isCar_watch_status
     * and getCar_watch_status return it, and equals ignores it.
     */
    private int car_watch_status;

    /**
     * Not annotated and left out of equals and hashCode, so toggling it never makes two trackers
     * unequal.
     */
    private boolean isCentered;

    /**
     * Every other field keeps its default; with carColor null, getCarColorInt yields opaque black.
     */
    public Tracker(int id)
    {
        trackerId = id;
    }

    /**
     * Copies every field, including car_watch_status and isCentered; the Date objects are shared
     * references, not duplicated.
     */
    public Tracker(Tracker c)
    {
        this.trackerId      = c.trackerId;
        this.trackerImei    = c.trackerImei;
        this.trackerAdmin   = c.trackerAdmin;
        this.trackerActive  = c.trackerActive;
        this.trackerExpiration = c.trackerExpiration;
        this.trackerRegdate  = c.trackerRegdate;
        this.trackerAccEnabled = c.trackerAccEnabled;
        this.trackerMileage = c.trackerMileage;
        this.trackerType = c.trackerType;

        this.carYear        = c.carYear;
        this.carBrand       = c.carBrand;
        this.carBrandtype    = c.carBrandtype;
        this.carFueltype    = c.carFueltype;
        this.carSpz         = c.carSpz;
        this.carName        = c.carName;
        this.carColor       = c.carColor;
        this.carIcon        = c.carIcon;
        this.car_watch_status = c.car_watch_status;

        this.isCentered     = c.isCentered;
    }

    public int getTrackerId() {
        return trackerId;
    }

    public String getTrackerImei() {
        return trackerImei;
    }

    public boolean isTrackerAdmin() {
        return trackerAdmin;
    }

    public boolean isTrackerActive() {
        return trackerActive;
    }

    public Date getTrackerExpiration() {
        return trackerExpiration;
    }

    public int isCar_watch_status() {
        return car_watch_status;
    }

    public Date getTrackerRegdate() {
        return trackerRegdate;
    }

    public int getTrackerAccEnabled() {
        return trackerAccEnabled;
    }

    public float getTrackerMileage() {
        return trackerMileage;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * Prefixes the stored hex with #, so FF0000 parses to opaque red 0xFFFF0000, and null becomes
     * #000000, opaque black. A string Color.parseColor cannot read makes it throw
     * IllegalArgumentException.
     */
    public int getCarColorInt() {
        return Color.parseColor("#" + (carColor==null?"000000":carColor));
    }

    public String getCarColorString() {
        return carColor;
    }

    public void setCarColor(int carColor) {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X writes six zero-padded uppercase
        // hex digits. Thus 0x80FF8000 becomes FF8000 and 0xFF0000FF becomes 0000FF; reading back
        // through getCarColorInt always gives alpha FF.
        this.carColor = String.format("%06X", (0xFFFFFF & carColor));  // alpha not included
    }

    public int getCarIcon() {
        return carIcon;
    }

    public void setCarIcon(int carIcon) {
        this.carIcon = carIcon;
    }

    public int getCar_watch_status() {
        return car_watch_status;
    }

    public boolean isCentered() {
        return isCentered;
    }

    public void setCentered(boolean centered) {
        isCentered = centered;
    }

    public String getTrackerType() {
        return trackerType;
    }

    public int getCarYear() {
        return carYear;
    }

    public void setCarYear(int carYear) {
        this.carYear = carYear;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarBrandtype() {
        return carBrandtype;
    }

    public void setCarBrandtype(String carBrandtype) {
        this.carBrandtype = carBrandtype;
    }

    public String getCarFueltype() {
        return carFueltype;
    }

    public void setCarFueltype(String carFueltype) {
        this.carFueltype = carFueltype;
    }

    public String getCarSpz() {
        return carSpz;
    }

    public void setCarSpz(String carSpz) {
        this.carSpz = carSpz;
    }

    // Derived Equals and HashCode methods

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if ((o == null) || (getClass() != o.getClass()))
            return false;

        Tracker tracker = (Tracker) o;
        // Compares the seventeen JSON fields but not car_watch_status or isCentered; mileage is
        // compared as a float with ==.
        return trackerId == tracker.trackerId && trackerAdmin == tracker.trackerAdmin &&
                trackerActive == tracker.trackerActive && trackerAccEnabled == tracker.trackerAccEnabled &&
                trackerMileage == tracker.trackerMileage && carYear == tracker.carYear &&
                carIcon == tracker.carIcon && Objects.equals(trackerImei, tracker.trackerImei) &&
                Objects.equals(trackerExpiration, tracker.trackerExpiration) &&
                Objects.equals(trackerRegdate, tracker.trackerRegdate) &&
                Objects.equals(trackerType, tracker.trackerType) &&
                Objects.equals(carBrand, tracker.carBrand) && Objects.equals(carBrandtype, tracker.carBrandtype) &&
                Objects.equals(carFueltype, tracker.carFueltype) && Objects.equals(carSpz, tracker.carSpz) &&
                Objects.equals(carName, tracker.carName) && Objects.equals(carColor, tracker.carColor);
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields that equals compares, so equal trackers always give
        // equal hashes.
        return Objects.hash(trackerId, trackerImei, trackerAdmin, trackerActive, trackerExpiration, trackerRegdate,
                trackerAccEnabled, trackerMileage, trackerType, carYear, carBrand, carBrandtype, carFueltype,
                carSpz, carName, carColor, carIcon);
    }
}
