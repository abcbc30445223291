/*
 * Describes one vehicle on a line: its current station, device and vehicle identifiers, operating
 * flag, coordinates and a congestion value, each reached through a plain getter and setter pair.
 * Unlike the other model classes beside it, it does not implement Serializable.
 */
package com.talnevo.bus.model;

public class RealLineVehicle {

    private int CurrentStationId;
    private String CurrentStationName;
    private String DeviceId;
    private boolean IsOperate;
    private double Latitude;
    private int LineId;
    /**
     * Typed as Object, so the stored value is returned as is and callers must cast it.
     */
    private Object LineName;
    private double Longitude;
    private String VehicleNo;
    /**
     * An Integer rather than an int, so it is null until set, and callers that unbox it must
     * handle null. The int and double fields instead default to 0 and 0.0.
     */
    private Integer CongestedState;
    public int getCurrentStationId() {
        return CurrentStationId;
    }

    public void setCurrentStationId(int CurrentStationId) {
        this.CurrentStationId = CurrentStationId;
    }

    public String getCurrentStationName() {
        return CurrentStationName;
    }

    public void setCurrentStationName(String CurrentStationName) {
        this.CurrentStationName = CurrentStationName;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    /**
     * The is-prefixed getter for the primitive IsOperate, which reads false until it is set.
     */
    public boolean isIsOperate() {
        return IsOperate;
    }

    public void setIsOperate(boolean IsOperate) {
        this.IsOperate = IsOperate;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public int getLineId() {
        return LineId;
    }

    public void setLineId(int LineId) {
        this.LineId = LineId;
    }

    public Object getLineName() {
        return LineName;
    }

    public void setLineName(Object LineName) {
        this.LineName = LineName;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String VehicleNo) {
        this.VehicleNo = VehicleNo;
    }

    public Integer getCongestedState() {
        return CongestedState;
    }

    public void setCongestedState(Integer congestedState) {
        CongestedState = congestedState;
    }
}
