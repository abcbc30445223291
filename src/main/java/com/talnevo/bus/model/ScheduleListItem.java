/*
 * Row of the schedule list: line, both end stations, start time, price and an integer category.
 */
package com.talnevo.bus.model;

public class ScheduleListItem {

    public String id;
    public String lineName;
    public String startStation;
    public String endStation;
    public String startTime;
    public String price;
    public int category;
}
