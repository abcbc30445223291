/*
 * Entry of the bus line search history. equals and hashCode look only at lineId and udType, so the
 * same line in the same direction counts as one entry even when its names differ. Two null lineIds
 * match. Only some fields have setters; startStationName is assigned directly.
 */
package com.talnevo.bus.model;

/**
 * Kept in the search histories as JSON; equal when line and direction are equal.
 */
public class BusSearchModel {

    public String lineId;
    public int udType;
    public String busLineName;
    public String startStationName;
    public String endStationName;

    public BusSearchModel() {
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setUdType(int udType) {
        this.udType = udType;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusSearchModel)) return false;
        BusSearchModel other = (BusSearchModel) o;
        return udType == other.udType && (lineId == null ? other.lineId == null : lineId.equals(other.lineId));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entries always share a hash.
        return 31 * (lineId == null ? 0 : lineId.hashCode()) + udType;
    }
}
