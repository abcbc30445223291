// Plain stand-in for the AMap SDK: one input tip (a station name, its point and the query's city).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

public class Tip implements Serializable {

    private final String name;
    private final LatLonPoint point;
    private final String district;

    Tip(String name, LatLonPoint point, String district) {
        this.name = name;
        this.point = point;
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getDistrict() {
        return district;
    }
}
