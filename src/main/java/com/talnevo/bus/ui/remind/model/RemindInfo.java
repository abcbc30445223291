/*
 * Plain holder for one reminder: its id, line, stop and repeat text.
 */
package com.talnevo.bus.ui.remind.model;

public class RemindInfo {

    public String id;
    public String lineName;
    public String siteName;
    public String remindTypeDesc;
}
