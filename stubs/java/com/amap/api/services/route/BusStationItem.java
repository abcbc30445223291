// Plain stand-in for the AMap SDK: a station of a bus route leg.
package com.amap.api.services.route;

import java.io.Serializable;

public class BusStationItem implements Serializable {

    private final String busStationName;
    BusStationItem(String busStationName) {
        this.busStationName = busStationName;
    }

    public String getBusStationName() {
        return busStationName;
    }
}
