/*
 * Plain record of a ticket: id, line name, start time and price, all as text.
 */
package com.talnevo.bus.model;

public class TicketInfo {

    public String id;
    public String lineName;
    public String startTime;
    public String price;
}
