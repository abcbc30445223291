/*
 * Thin wrapper around one MapView's AMap. The initMarker methods only build MarkerOptions for
 * stations and buses; callers collect them and hand them to addMarks. drawLine adds a route
 * polyline, and clear removes everything drawn. Nothing is kept between calls except the map
 * itself.
 */
package com.talnevo.bus.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.talnevo.bus.R;
import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.RealSiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a line's stations, buses and route on the map.
 */
public class MapHelper {

    private final Context mContext;
    private final AMap mAMap;

    public MapHelper(Context context, MapView mapView) {
        mContext = context;
        mAMap = mapView.getMap();
    }

    public void clear() {
        mAMap.clear();
    }

    /**
     * The caller picks the icon, so stops can be drawn with different resources. The marker title
     * is the station name.
     */
    public MarkerOptions initMarkerStationOption(RealSiteInfo site, int iconRes) {
        return new MarkerOptions()
                .position(new LatLng(site.getLatitude(), site.getLongitude()))
                .title(site.getName())
                .icon(BitmapDescriptorFactory.fromResource(iconRes));
    }

    public MarkerOptions initMarkerBusOption(DeviceInfo device) {
        return new MarkerOptions()
                .position(new LatLng(device.getLatitude(), device.getLongitude()))
                .title(device.getDeviceName())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_bus));
    }

    public void addMarks(ArrayList<MarkerOptions> options) {
        for (MarkerOptions option : options) {
            mAMap.addMarker(option);
        }
    }

    public void drawLine(List<LatLng> points) {
        // Width 10 in a fixed blue, RGB 0x3F, 0x82, 0xF7. Points join in list order.
        mAMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.rgb(0x3F, 0x82, 0xF7)));
    }
}
