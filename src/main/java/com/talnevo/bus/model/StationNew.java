package com.talnevo.bus.model;

/**
 * One row of the nearby list: a line and direction through a near station. siteCount is -1 with
 * no vehicle, 0 when one is arriving, else the number of stops still to go.
 */
public class StationNew {

    private String lineId;
    private String lineName;
    private int udType;
    private String stationName;
    private String terminalStation;
    private int siteCount;

    public String getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public int getUdType() {
        return udType;
    }

    public String getStationName() {
        return stationName;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    public int getSiteCount() {
        return siteCount;
    }
}
