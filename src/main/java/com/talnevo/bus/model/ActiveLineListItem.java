/*
 * One row of the active line list: numeric id, name, price and start date.
 */
package com.talnevo.bus.model;

public class ActiveLineListItem {

    public int id;
    public String name;
    public String price;
    public String startDate;
}
