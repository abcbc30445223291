/*
 * Serializable active line detail, so it can go into an Intent or Bundle whole, stop list
 * included.
 */
package com.talnevo.bus.model;

import java.io.Serializable;
import java.util.List;

public class ActiveLineDetail implements Serializable {

    public String id;
    public String name;
    public String price;
    public String startDate;
    public String introduce;
    public String arrange;
    public List<SiteInfo> sites;
}
