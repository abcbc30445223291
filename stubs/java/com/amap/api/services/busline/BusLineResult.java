// Plain stand-in for the AMap SDK: the result of a bus line search (never produced here).
package com.amap.api.services.busline;

import java.util.ArrayList;
import java.util.List;

public class BusLineResult {

    private final List<BusLineItem> busLines = new ArrayList<>();

    public List<BusLineItem> getBusLines() {
        return busLines;
    }
}
