/*
 * Carries the same direction flag and pair of up and down station records as LocateRealBean, but
 * with lower-case field names and speed held as an int instead of a double. The flag is not tied
 * to the records, so callers read isUp and pick getUp or getDown themselves. Neither record
 * overrides toString, so printing one gives the default class name and hash code rather than its
 * field values.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Changing
 * fields, such as the type of speed, changes that value, and a stream written before the change no
 * longer deserializes.
 */
public class LocateRealBean2 implements Serializable{
    /**
     * Defaults to true. The Boolean wrapper lets null be stored, and unboxing a null result from
     * isUp throws NullPointerException.
     */
    private Boolean isUp=true;

    public Boolean isUp() {
        return isUp;
    }

    /**
     * Shares the name setUp with the UpBean setter. setUp(true) resolves here by boxing, and
     * setUp(null) is rejected at compile time as ambiguous unless it is cast to Boolean or UpBean.
     */
    public void setUp(Boolean up) {
        isUp = up;
    }

    /**
     * Both start null and are only filled by their setters, and the getters hand back the stored
     * reference itself.
     */
    private UpBean up;
    private DownBean down;

    public UpBean getUp() {
        return up;
    }

    public void setUp(UpBean up) {
        this.up = up;
    }

    public DownBean getDown() {
        return down;
    }

    public void setDown(DownBean down) {
        this.down = down;
    }

    /**
     * Static nested, so instances exist and serialize without an outer object. Its members mirror
     * DownBean one for one.
     */
    public static class UpBean implements Serializable {

        private int stationPointId;
        private String stationName;
        private double stationLongitude;
        private double stationLatitude;
        private int lineId;
        private String lineName;
        /**
         * Untyped, so any stored value comes back as Object and needs a type check or cast before
         * use.
         */
        private Object number;
        private String terminalStation;
        /**
         * An int, so a fractional speed must be cast on the way in and is truncated toward zero.
         * For example, (int) 12.7 stores 12 and (int) -3.9 stores -3.
         */
        private int speed;
        private double siteDistance;
        private double distance;
        private int siteCount;
        private int udType;
        private int congestionDegree;
        /**
         * Kept as unparsed text.
         */
        private String time;

        public int getStationPointId() {
            return stationPointId;
        }

        public void setStationPointId(int stationPointId) {
            this.stationPointId = stationPointId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public double getStationLongitude() {
            return stationLongitude;
        }

        public void setStationLongitude(double stationLongitude) {
            this.stationLongitude = stationLongitude;
        }

        public double getStationLatitude() {
            return stationLatitude;
        }

        public void setStationLatitude(double stationLatitude) {
            this.stationLatitude = stationLatitude;
        }

        public int getLineId() {
            return lineId;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public String getTerminalStation() {
            return terminalStation;
        }

        public void setTerminalStation(String terminalStation) {
            this.terminalStation = terminalStation;
        }

        public int getSpeed() {
            return speed;
        }

        /**
         * Accepts only int, so passing a double is a compile error without an explicit cast.
         */
        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public double getSiteDistance() {
            return siteDistance;
        }

        public void setSiteDistance(double siteDistance) {
            this.siteDistance = siteDistance;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getSiteCount() {
            return siteCount;
        }

        public void setSiteCount(int siteCount) {
            this.siteCount = siteCount;
        }

        public int getUdType() {
            return udType;
        }

        public void setUdType(int udType) {
            this.udType = udType;
        }

        public int getCongestionDegree() {
            return congestionDegree;
        }

        public void setCongestionDegree(int congestionDegree) {
            this.congestionDegree = congestionDegree;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Has the same fields and accessors as UpBean here, including the int speed, as a separate
     * type for the down direction.
     */
    public static class DownBean implements Serializable {

        private int stationPointId;
        private String stationName;
        private double stationLongitude;
        private double stationLatitude;
        private int lineId;
        private String lineName;
        private Object number;
        private String terminalStation;
        /**
         * An int, as in UpBean, so the same truncation applies when a double is cast in.
         */
        private int speed;
        private double siteDistance;
        private double distance;
        private int siteCount;
        private int udType;
        private int congestionDegree;
        private String time;

        public int getStationPointId() {
            return stationPointId;
        }

        public void setStationPointId(int stationPointId) {
            this.stationPointId = stationPointId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public double getStationLongitude() {
            return stationLongitude;
        }

        public void setStationLongitude(double stationLongitude) {
            this.stationLongitude = stationLongitude;
        }

        public double getStationLatitude() {
            return stationLatitude;
        }

        public void setStationLatitude(double stationLatitude) {
            this.stationLatitude = stationLatitude;
        }

        public int getLineId() {
            return lineId;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public String getTerminalStation() {
            return terminalStation;
        }

        public void setTerminalStation(String terminalStation) {
            this.terminalStation = terminalStation;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public double getSiteDistance() {
            return siteDistance;
        }

        public void setSiteDistance(double siteDistance) {
            this.siteDistance = siteDistance;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getSiteCount() {
            return siteCount;
        }

        public void setSiteCount(int siteCount) {
            this.siteCount = siteCount;
        }

        public int getUdType() {
            return udType;
        }

        public void setUdType(int udType) {
            this.udType = udType;
        }

        public int getCongestionDegree() {
            return congestionDegree;
        }

        public void setCongestionDegree(int congestionDegree) {
            this.congestionDegree = congestionDegree;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
