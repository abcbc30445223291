package com.talnevo.bus.ui.real.model;

import java.io.Serializable;

/**
 * A vehicle on the line. nextStation is the stop it stands at or has just left; the site after
 * it is the one marked hasVehicle.
 */
public class DeviceInfo implements Serializable {

    public String deviceId;
    public String deviceName;
    public String nextStation;
    private double latitude;
    private double longitude;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "DeviceInfo{deviceId=" + deviceId + ", deviceName=" + deviceName + ", nextStation=" + nextStation + "}";
    }
}
