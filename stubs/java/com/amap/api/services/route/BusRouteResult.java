// Plain stand-in for the AMap SDK: the bus paths found by a bus route query.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class BusRouteResult implements Serializable {

    private final List<BusPath> paths;

    BusRouteResult(List<BusPath> paths) {
        this.paths = paths;
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}
