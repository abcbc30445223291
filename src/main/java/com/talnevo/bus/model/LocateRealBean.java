/*
 * Holds a direction flag together with two station records, one for the up direction and one for
 * the down direction, and each record carries the same station, line, distance, speed, count and
 * time values. The outer class only stores and returns these objects and does not link the flag to
 * either record. A caller that wants the record for the current direction must read isUp and then
 * choose getUp or getDown itself. The outer class and both nested records implement Serializable,
 * so a whole instance, with its flag and both records, can be written with Java object
 * serialization.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class LocateRealBean implements Serializable{
    /**
     * Starts as true, so a new instance reports the up direction until setUp(Boolean) is called.
     * Because the type is the Boolean wrapper, null can also be stored here.
     */
    private Boolean isUp=true;


    /**
     * Returns the wrapper as stored, so if null was set, a caller that unboxes the result, for
     * example in an if condition, gets a NullPointerException.
     */
    public Boolean isUp() {
        return isUp;
    }

    /**
     * Overloads setUp(UpBean) by parameter type. setUp(false) picks this one through boxing, while
     * a bare setUp(null) does not compile because neither overload is more specific. A cast such
     * as setUp((Boolean) null) selects this one.
     */
    public void setUp(Boolean up) {
        isUp = up;
    }

    /**
     * Both records stay null until their setters run, since the class never creates them. The
     * getters return the same reference that was set, so changes made through a returned object
     * show up here.
     */
    private UpBean Up;
    private DownBean Down;

    public UpBean getUp() {
        return Up;
    }

    public void setUp(UpBean Up) {
        this.Up = Up;
    }

    public DownBean getDown() {
        return Down;
    }

    public void setDown(DownBean Down) {
        this.Down = Down;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing LocateRealBean
     * instance. Its fields and toString match DownBean except for the label at the start of the
     * string.
     */
    public static class UpBean implements Serializable {

        private int StationPointId;
        private String StationName;
        private double StationLongitude;
        private double StationLatitude;
        private int LineId;
        private String LineName;
        /**
         * Declared as Object, so whatever the caller stores is kept and returned unchanged.
         * Callers must check or cast the type themselves, and toString prints it through its own
         * toString, or as null.
         */
        private Object Number;
        private String TerminalStation;
        /**
         * Held as a double here, whereas LocateRealBean2 uses int for the same value.
         */
        private double Speed;
        private double SiteDistance;
        private double Distance;
        private int SiteCount;
        private int UdType;
        private int CongestionDegree;
        /**
         * Kept as text with no parsing or format check.
         */
        private String Time;

        public int getStationPointId() {
            return StationPointId;
        }

        public void setStationPointId(int StationPointId) {
            this.StationPointId = StationPointId;
        }

        public String getStationName() {
            return StationName;
        }

        public void setStationName(String StationName) {
            this.StationName = StationName;
        }

        public double getStationLongitude() {
            return StationLongitude;
        }

        public void setStationLongitude(double StationLongitude) {
            this.StationLongitude = StationLongitude;
        }

        public double getStationLatitude() {
            return StationLatitude;
        }

        public void setStationLatitude(double StationLatitude) {
            this.StationLatitude = StationLatitude;
        }

        public int getLineId() {
            return LineId;
        }

        public void setLineId(int LineId) {
            this.LineId = LineId;
        }

        public String getLineName() {
            return LineName;
        }

        public void setLineName(String LineName) {
            this.LineName = LineName;
        }

        public Object getNumber() {
            return Number;
        }

        public void setNumber(Object Number) {
            this.Number = Number;
        }

        public String getTerminalStation() {
            return TerminalStation;
        }

        public void setTerminalStation(String TerminalStation) {
            this.TerminalStation = TerminalStation;
        }

        public double getSpeed() {
            return Speed;
        }

        public void setSpeed(double Speed) {
            this.Speed = Speed;
        }

        public double getSiteDistance() {
            return SiteDistance;
        }

        public void setSiteDistance(double SiteDistance) {
            this.SiteDistance = SiteDistance;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        public int getSiteCount() {
            return SiteCount;
        }

        public void setSiteCount(int SiteCount) {
            this.SiteCount = SiteCount;
        }

        public int getUdType() {
            return UdType;
        }

        public void setUdType(int UdType) {
            this.UdType = UdType;
        }

        public int getCongestionDegree() {
            return CongestionDegree;
        }

        public void setCongestionDegree(int CongestionDegree) {
            this.CongestionDegree = CongestionDegree;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        /**
         * Builds a single-line summary in which text fields are wrapped in single quotes and
         * numbers are not, and a null text field prints as 'null'. For example, StationName "A"
         * and Speed 12.5 give StationName='A' and Speed=12.5 inside UpBean{...}.
         */
        @Override
        public String toString() {
            // Lists fields in declaration order, so a field added to the class must also be added
            // here or it will not appear in the output.
            return "UpBean{" +
                    "StationPointId=" + StationPointId +
                    ", StationName='" + StationName + '\'' +
                    ", StationLongitude=" + StationLongitude +
                    ", StationLatitude=" + StationLatitude +
                    ", LineId=" + LineId +
                    ", LineName='" + LineName + '\'' +
                    ", Number=" + Number +
                    ", TerminalStation='" + TerminalStation + '\'' +
                    ", Speed=" + Speed +
                    ", SiteDistance=" + SiteDistance +
                    ", Distance=" + Distance +
                    ", SiteCount=" + SiteCount +
                    ", UdType=" + UdType +
                    ", CongestionDegree=" + CongestionDegree +
                    ", Time='" + Time + '\'' +
                    '}';
        }
    }

    /**
     * Has the same fields and accessors as UpBean, kept as a separate type so a record for one
     * direction cannot be passed where the other is expected. Only the toString label differs.
     */
    public static class DownBean implements Serializable {

        private int StationPointId;
        private String StationName;
        private double StationLongitude;
        private double StationLatitude;
        private int LineId;
        private String LineName;
        private Object Number;
        private String TerminalStation;
        private double Speed;
        private double SiteDistance;
        private double Distance;
        private int SiteCount;
        private int UdType;
        private int CongestionDegree;
        private String Time;

        public int getStationPointId() {
            return StationPointId;
        }

        public void setStationPointId(int StationPointId) {
            this.StationPointId = StationPointId;
        }

        public String getStationName() {
            return StationName;
        }

        public void setStationName(String StationName) {
            this.StationName = StationName;
        }

        public double getStationLongitude() {
            return StationLongitude;
        }

        public void setStationLongitude(double StationLongitude) {
            this.StationLongitude = StationLongitude;
        }

        public double getStationLatitude() {
            return StationLatitude;
        }

        public void setStationLatitude(double StationLatitude) {
            this.StationLatitude = StationLatitude;
        }

        public int getLineId() {
            return LineId;
        }

        public void setLineId(int LineId) {
            this.LineId = LineId;
        }

        public String getLineName() {
            return LineName;
        }

        public void setLineName(String LineName) {
            this.LineName = LineName;
        }

        public Object getNumber() {
            return Number;
        }

        public void setNumber(Object Number) {
            this.Number = Number;
        }

        public String getTerminalStation() {
            return TerminalStation;
        }

        public void setTerminalStation(String TerminalStation) {
            this.TerminalStation = TerminalStation;
        }

        public double getSpeed() {
            return Speed;
        }

        public void setSpeed(double Speed) {
            this.Speed = Speed;
        }

        public double getSiteDistance() {
            return SiteDistance;
        }

        public void setSiteDistance(double SiteDistance) {
            this.SiteDistance = SiteDistance;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        public int getSiteCount() {
            return SiteCount;
        }

        public void setSiteCount(int SiteCount) {
            this.SiteCount = SiteCount;
        }

        public int getUdType() {
            return UdType;
        }

        public void setUdType(int UdType) {
            this.UdType = UdType;
        }

        public int getCongestionDegree() {
            return CongestionDegree;
        }

        public void setCongestionDegree(int CongestionDegree) {
            this.CongestionDegree = CongestionDegree;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        @Override
        public String toString() {
            // Same layout as UpBean.toString, with the DownBean label.
            return "DownBean{" +
                    "StationPointId=" + StationPointId +
                    ", StationName='" + StationName + '\'' +
                    ", StationLongitude=" + StationLongitude +
                    ", StationLatitude=" + StationLatitude +
                    ", LineId=" + LineId +
                    ", LineName='" + LineName + '\'' +
                    ", Number=" + Number +
                    ", TerminalStation='" + TerminalStation + '\'' +
                    ", Speed=" + Speed +
                    ", SiteDistance=" + SiteDistance +
                    ", Distance=" + Distance +
                    ", SiteCount=" + SiteCount +
                    ", UdType=" + UdType +
                    ", CongestionDegree=" + CongestionDegree +
                    ", Time='" + Time + '\'' +
                    '}';
        }
    }
}
