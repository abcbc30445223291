// Plain stand-in for the AMap SDK: reverse geocoding from the data file, the stations within the radius, nearest first (code 1000).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AMap SDK, which asks its online reverse geocoding service, this stub ignores the
     * Context and answers from the data file: each distinct station name within the radius becomes
     * a POI, nearest first, and any result, even an empty one, is reported with code 1000.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final LatLonPoint point = query.getPoint();
        List<StubData.Station> near = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (StubData.Line line : StubData.lines()) {
            for (int udType = 1; udType <= 2; udType++) {
                for (StubData.Station station : StubData.stations(line, udType)) {
                    if (StubData.distance(station, point) <= query.getRadius() && names.add(station.name)) {
                        near.add(station);
                    }
                }
            }
        }
        Collections.sort(near, new Comparator<StubData.Station>() {
            @Override
            public int compare(StubData.Station a, StubData.Station b) {
                return Float.compare(StubData.distance(a, point), StubData.distance(b, point));
            }
        });
        List<PoiItem> pois = new ArrayList<>();
        for (StubData.Station station : near) {
            pois.add(new PoiItem(station.name));
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(pois));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
