// Plain stand-in for the AMap SDK: one bus route from start to end (its steps and walking distance in metres).
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class BusPath implements Serializable {

    private final List<BusStep> steps;
    private final float walkDistance;

    BusPath(List<BusStep> steps, float walkDistance) {
        this.steps = steps;
        this.walkDistance = walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getWalkDistance() {
        return walkDistance;
    }
}
