/*
 * Plain record of a transfer: line id, line name, start and end station.
 */
package com.talnevo.bus.model;

public class TransferInfo {

    public String lineId;
    public String lineName;
    public String startStation;
    public String endStation;
}
