/*
 * Holds the nested data of a notification log entry: the car name from car_name and an event
 * object.
 */
package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

public class NotificationData
{
    @SerializedName("car_name")
    private String carName;
    private NotificationEvent event;

    public NotificationEvent getEvent() {
        return event;
    }

    public String getCarName() {
        return carName;
    }

}
