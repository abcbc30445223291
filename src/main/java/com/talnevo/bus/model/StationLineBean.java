/*
 * Read-only bean for one line through a station: an id, a name and two Direction records, one per
 * travel direction, each holding its end stations and first and last times. Only udType has a
 * setter, so callers can switch the direction shown without rebuilding the rest.
 */
package com.talnevo.bus.model;

/**
 * A line through a station, with both directions; udType is the direction shown.
 */
public class StationLineBean {

    public int udType;
    private String lineId;
    private String lineName;
    private Direction up;
    private Direction down;

    public int getUdType() {
        return udType;
    }

    public void setUdType(int udType) {
        this.udType = udType;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public Direction getUp() {
        return up;
    }

    public Direction getDown() {
        return down;
    }

    /**
     * Endpoints and service times of one direction, kept as plain strings with no parsing here.
     */
    public static class Direction {

        private String startStation;
        private String endStation;
        private String startTime;
        private String endTime;

        public String getStartStation() {
            return startStation;
        }

        public String getEndStation() {
            return endStation;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
