// Plain stand-in for the AMap SDK: a bus line search query; the app builds one and searches nothing with it.
package com.amap.api.services.busline;

public class BusLineQuery {

    public enum SearchType {
        BY_LINE_NAME
    }

    public BusLineQuery(String queryString, SearchType category, String city) {
    }
}
