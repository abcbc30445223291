// Plain stand-in for the AMap SDK: a named place found by a search (here a bus station).
package com.amap.api.services.core;

import java.io.Serializable;

public class PoiItem implements Serializable {

    private final String title;

    public PoiItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
