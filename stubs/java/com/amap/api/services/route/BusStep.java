// Plain stand-in for the AMap SDK: one step of a bus path, holding its bus ride.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class BusStep implements Serializable {

    private final List<RouteBusLineItem> busLines;

    BusStep(List<RouteBusLineItem> busLines) {
        this.busLines = busLines;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    /** The first bus ride of the step, or null. */
    public RouteBusLineItem getBusLine() {
        return busLines.isEmpty() ? null : busLines.get(0);
    }
}
