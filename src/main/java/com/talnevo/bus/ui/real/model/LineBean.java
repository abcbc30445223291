package com.talnevo.bus.ui.real.model;

/**
 * Another line stopping at the same station; siteCount as in StationNew.
 */
public class LineBean {

    public String lineId;
    public String lineName;
    public int udType;
    public String endStationName;
    public int siteCount;
}
