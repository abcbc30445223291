/*
 * Holds one stop of a line for the real-time screens: its name, point id, whether a vehicle is at
 * it, its place in the order, its coordinates and the previous stop's name. Only the three public
 * fields and the previous stop can be written from outside. The sequence and coordinates can only
 * be read.
 */
package com.talnevo.bus.ui.real.model;

import java.io.Serializable;

/**
 * A stop of the line in order; stationSequence counts from 1.
 */
public class RealSiteInfo implements Serializable {

    public String name;
    public String stationPointId;
    public boolean hasVehicle;
    private int stationSequence;
    private double latitude;
    private double longitude;
    /**
     * Name of the stop before this one. It is the only private field with a setter.
     */
    private String previonStation;

    public String getName() {
        return name;
    }

    public String getStationPointId() {
        return stationPointId;
    }

    public int getStationSequence() {
        return stationSequence;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPrevionStation() {
        return previonStation;
    }

    public void setPrevionStation(String previonStation) {
        this.previonStation = previonStation;
    }
}
