/*
 * One order's number, line name, price text and integer state code.
 */
package com.talnevo.bus.model;

public class OrderDetailInfo {

    public String orderNumber;
    public String lineName;
    public String price;
    public int state;
}
