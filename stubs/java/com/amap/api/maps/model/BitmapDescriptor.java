// Plain stand-in for the AMap SDK: a marker icon, kept as its drawable resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** The stand-in's own accessor: the resource id given to BitmapDescriptorFactory.fromResource. */
    public int getResId() {
        return resId;
    }
}
