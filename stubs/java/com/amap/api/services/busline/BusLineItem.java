// Plain stand-in for the AMap SDK: one bus line of a bus line search result.
package com.amap.api.services.busline;

public class BusLineItem {

    private String busLineName;
    private String busLineId;

    public String getBusLineName() {
        return busLineName;
    }

    public String getBusLineId() {
        return busLineId;
    }
}
