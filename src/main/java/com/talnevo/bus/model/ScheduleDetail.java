/*
 * A schedule's id, line name, start time, price and its list of stops.
 */
package com.talnevo.bus.model;

import java.util.List;

public class ScheduleDetail {

    public String id;
    public String lineName;
    public String startTime;
    public String price;
    public List<SiteInfo> sites;
}
