// Plain stand-in for the AMap SDK: one bus route from start to end (its steps and distances in metres).
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class BusPath implements Serializable {

    private final List<BusStep> steps;
    private final float walkDistance;
    private final float busDistance;

    BusPath(List<BusStep> steps, float walkDistance, float busDistance) {
        this.steps = steps;
        this.walkDistance = walkDistance;
        this.busDistance = busDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public float getBusDistance() {
        return busDistance;
    }
}
