// Plain stand-in for the AMap SDK: a bus line search query (keyword, kind, city).
package com.amap.api.services.busline;

public class BusLineQuery {

    public enum SearchType {
        BY_LINE_NAME
    }

    private final String queryString;
    private final SearchType category;
    private final String city;

    public BusLineQuery(String queryString, SearchType category, String city) {
        this.queryString = queryString;
        this.category = category;
        this.city = city;
    }

    public String getQueryString() {
        return queryString;
    }

    public SearchType getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }
}
