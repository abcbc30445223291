/*
 * Route history entry compared by value. Two entries are equal when both start and end regions
 * match on title and exact coordinates; areaName and areaId are ignored.
 */
package com.talnevo.bus.model;

/**
 * A start/end pair of the route history, kept as JSON; equal when both ends have the same title
 * and coordinates.
 */
public class SearchHistoryModel {

    public RegionInfo startRegion;
    public RegionInfo endRegion;

    public SearchHistoryModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHistoryModel)) return false;
        SearchHistoryModel other = (SearchHistoryModel) o;
        return same(startRegion, other.startRegion) && same(endRegion, other.endRegion);
    }

    @Override
    public int hashCode() {
        return 31 * hash(startRegion) + hash(endRegion);
    }

    private static boolean same(RegionInfo a, RegionInfo b) {
        // Null equals only null, so an entry missing one end matches only another entry missing
        // that same end.
        if (a == null || b == null) return a == b;
        return (a.title == null ? b.title == null : a.title.equals(b.title))
                && a.latitude == b.latitude && a.longitude == b.longitude;
    }

    private static int hash(RegionInfo r) {
        if (r == null) return 0;
        // Built from the same three fields as same(). Coordinates compare exactly, so 31.23 and
        // 31.2300001 count as different places.
        return 31 * (r.title == null ? 0 : r.title.hashCode()) + Double.valueOf(r.latitude).hashCode()
                + 7 * Double.valueOf(r.longitude).hashCode();
    }
}
