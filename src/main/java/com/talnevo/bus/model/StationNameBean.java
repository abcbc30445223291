/*
 * Holds a single station name, exposed read-only through its getter.
 */
package com.talnevo.bus.model;

public class StationNameBean {

    private String name;

    public String getName() {
        return name;
    }
}
