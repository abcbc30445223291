/*
 * Plain record of a weather status string and its date string.
 */
package com.talnevo.bus.model;

public class WeatherBean {

    public String status;
    public String date;
}
