// Plain stand-in for the AMap SDK: the bus line search, a type with its listener only (nothing searches).
package com.amap.api.services.busline;

public class BusLineSearch {

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int code);
    }
}
