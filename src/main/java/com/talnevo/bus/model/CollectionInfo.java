/*
 * A saved line: id, name, direction flag udType and both end station names.
 */
package com.talnevo.bus.model;

public class CollectionInfo {

    public String lineId;
    public String lineName;
    public int udType;
    public String startStationName;
    public String endStationName;
}
