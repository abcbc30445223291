/*
 * Plain serializable record pairing an int id with a name string.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class SiteInfo implements Serializable {

    public int id;
    public String name;
}
