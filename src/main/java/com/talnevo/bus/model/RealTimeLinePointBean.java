/*
 * One point of a line's track: an integer type and coordinates, read through getters. It is
 * Serializable so it can travel inside RealBusInfo.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class RealTimeLinePointBean implements Serializable {

    private int type;
    private double latitude;
    private double longitude;

    public int getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
