/*
 * Mutable holder for the drop-off alarm, filled through setters. latitude, longitude and
 * stationPointId have setters but no getters, so no method in this class reads them back. The
 * station name and previonStation are both plain strings, and stationSequence is an int position
 * kept alongside them. There is no equals, so two alarms for the same stop are different objects.
 */
package com.talnevo.bus.model;

/**
 * The drop-off alarm: the chosen vehicle and stop, and the stop before it.
 */
public class AlarmBean {

    private String deviceId;
    private String deviceName;
    private double latitude;
    private double longitude;
    private String station;
    private String previonStation;
    private String stationPointId;
    private int stationSequence;

    public AlarmBean() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getPrevionStation() {
        return previonStation;
    }

    public void setPrevionStation(String previonStation) {
        this.previonStation = previonStation;
    }

    public void setStationPointId(String stationPointId) {
        this.stationPointId = stationPointId;
    }

    public int getStationSequence() {
        return stationSequence;
    }

    public void setStationSequence(int stationSequence) {
        this.stationSequence = stationSequence;
    }
}
