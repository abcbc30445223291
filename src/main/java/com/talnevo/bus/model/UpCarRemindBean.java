package com.talnevo.bus.model;

/**
 * A boarding reminder: remind when a vehicle is at remindSiteName, siteDiff stops before
 * siteName. Days and hours as Utils.isUse reads them.
 */
public class UpCarRemindBean {

    private int id;
    private String lineId;
    private int udType;
    private String lineName;
    private String siteName;
    private int siteDiff;
    private String remindSiteName;
    private int remindStationSequence;
    private String remindTypeDesc;
    private String startTime;
    private String endTime;

    public String getLineName() {
        return lineName;
    }

    public String getSiteName() {
        return siteName;
    }

    public int getSiteDiff() {
        return siteDiff;
    }

    public String getRemindSiteName() {
        return remindSiteName;
    }

    public int getRemindStationSequence() {
        return remindStationSequence;
    }

    public String getRemindTypeDesc() {
        return remindTypeDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
