// Plain stand-in for the AMap SDK: the address found by reverse geocoding, here the stations near the point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {

    private final List<PoiItem> pois;

    RegeocodeAddress(List<PoiItem> pois) {
        this.pois = pois;
    }

    /** Stations within the query radius, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
