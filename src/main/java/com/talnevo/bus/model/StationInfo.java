/*
 * Plain record of a station name with its latitude and longitude.
 */
package com.talnevo.bus.model;

public class StationInfo {

    public String stationName;
    public double latitude;
    public double longitude;
}
