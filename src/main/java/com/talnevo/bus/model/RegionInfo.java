/*
 * A place with name, id, coordinates and title, mutable and Serializable. MapChoicePointActivity
 * sets name and title to the same text.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class RegionInfo implements Serializable {

    public String areaName;
    public String areaId;
    public double latitude;
    public double longitude;
    public String title;

    public RegionInfo() {
    }

    @Override
    public String toString() {
        return "RegionInfo{areaName=" + areaName + ", areaId=" + areaId + ", latitude=" + latitude
                + ", longitude=" + longitude + ", title=" + title + "}";
    }
}
