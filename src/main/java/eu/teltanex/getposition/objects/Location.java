/*
 * Holds a map from string keys to LocationData entries, read and replaced through a plain getter
 * and setter.
 */
package eu.teltanex.getposition.objects;

import java.util.Map;

public class Location
{
    private Map<String, LocationData> data;

    public Map<String, LocationData> getData() {
        return data;
    }

    public void setData(Map<String, LocationData> data) {
        this.data = data;
    }
}
