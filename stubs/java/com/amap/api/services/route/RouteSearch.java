// Plain stand-in for the AMap SDK: bus routes from the data file, one per line and direction with a stop near the start and a later one near the end.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RouteSearch {

    public static final int BUS_DEFAULT = 0;
    public static final int BUS_LEASE_CHANGE = 2;
    public static final int BUS_LEASE_WALK = 3;

    // Walking distance in metres allowed to and from the bus.
    private static final float NEAR = 1000;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo implements Serializable {

        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class BusRouteQuery implements Serializable {

        private final FromAndTo fromAndTo;
        private final int mode;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AMap SDK, which plans routes through its online service, this stub builds them
     * from the data file, each a single ride with no transfer, and ignores the city and night
     * flag; any result, even an empty one, is reported with code 1000.
     */
    public void calculateBusRouteAsyn(BusRouteQuery query) {
        LatLonPoint start = query.getFromAndTo().getFrom();
        LatLonPoint end = query.getFromAndTo().getTo();
        List<BusPath> paths = new ArrayList<>();
        for (StubData.Line line : StubData.lines()) {
            for (int udType = 1; udType <= 2; udType++) {
                BusPath path = findPath(line.lineName, StubData.stations(line, udType), start, end);
                if (path != null) paths.add(path);
            }
        }
        if (query.getMode() == BUS_LEASE_WALK) {
            Collections.sort(paths, new Comparator<BusPath>() {
                @Override
                public int compare(BusPath a, BusPath b) {
                    return Float.compare(a.getWalkDistance(), b.getWalkDistance());
                }
            });
        } else {
            // Both BUS_DEFAULT and BUS_LEASE_CHANGE order paths by fewest stops passed here,
            // whereas the AMap SDK ranks by fastest route for the default mode and by fewest
            // transfers for the other.
            Collections.sort(paths, new Comparator<BusPath>() {
                @Override
                public int compare(BusPath a, BusPath b) {
                    return a.getSteps().get(0).getBusLine().getPassStationNum()
                            - b.getSteps().get(0).getBusLine().getPassStationNum();
                }
            });
        }
        final BusRouteResult result = new BusRouteResult(paths);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onBusRouteSearched(result, 1000);
            }
        });
    }

    /**
     * Boards at the station nearest the start that has a later station near the end, and leaves at the
     * later station nearest the end; null when the stations of this direction allow no such ride.
     */
    private static BusPath findPath(String lineName, List<StubData.Station> stations, LatLonPoint start, LatLonPoint end) {
        int from = -1;
        for (int i = 0; i < stations.size(); i++) {
            if (StubData.distance(stations.get(i), start) > NEAR) continue;
            if (from >= 0 && StubData.distance(stations.get(i), start) >= StubData.distance(stations.get(from), start)) continue;
            for (int j = i + 1; j < stations.size(); j++) {
                if (StubData.distance(stations.get(j), end) <= NEAR) {
                    from = i;
                    break;
                }
            }
        }
        if (from < 0) return null;
        int to = -1;
        for (int j = from + 1; j < stations.size(); j++) {
            float d = StubData.distance(stations.get(j), end);
            if (d <= NEAR && (to < 0 || d < StubData.distance(stations.get(to), end))) to = j;
        }

        List<BusStationItem> pass = new ArrayList<>();
        for (int k = from + 1; k < to; k++) {
            pass.add(item(stations.get(k)));
        }
        RouteBusLineItem ride = new RouteBusLineItem(lineName, item(stations.get(from)), item(stations.get(to)), pass);
        List<RouteBusLineItem> rides = new ArrayList<>();
        rides.add(ride);
        List<BusStep> steps = new ArrayList<>();
        steps.add(new BusStep(rides));
        float walkDistance = StubData.distance(stations.get(from), start) + StubData.distance(stations.get(to), end);
        return new BusPath(steps, walkDistance);
    }

    private static BusStationItem item(StubData.Station station) {
        return new BusStationItem(station.name);
    }
}
