/*
 * Summarises each candidate bus path in one row. It walks the path's steps and their bus line
 * items to build the chain of line names and the number of stops ridden, then shows the walking
 * distance in whole metres.
 */
package com.talnevo.bus.ui.transfer.adapter;

import android.content.Context;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;

/**
 * One bus path per row: its lines joined by "→", the stops ridden and the walking distance.
 */
public class BusRouteAdapter extends CommonAdapter<BusPath> {

    public BusRouteAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(ViewHolder holder, BusPath busPath, int position) {
        StringBuilder names = new StringBuilder();
        int stops = 0;
        // A path without steps shows an empty name and 0站.
        if (busPath.getSteps() != null) {
            for (BusStep step : busPath.getSteps()) {
                if (step.getBusLines() == null) {
                    continue;
                }
                for (RouteBusLineItem item : step.getBusLines()) {
                    // The arrow goes only between names, so two lines read "A → B".
                    if (names.length() > 0) {
                        names.append(" → ");
                    }
                    names.append(item.getBusLineName());
                    // The stops ridden are those passed plus the arrival stop.
                    stops += item.getPassStationNum() + 1;
                }
            }
        }
        holder.setText(R.id.route_line_name, names.toString());
        // Example: two lines passing 3 and 4 stations give (3+1)+(4+1) = 9, shown as 9站.
        holder.setText(R.id.route_station_count, stops + "站");
        // The cast drops the fraction, so 120.9 m shows as 步行120米.
        holder.setText(R.id.route_walk_distance, "步行" + (int) busPath.getWalkDistance() + "米");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bus_route;
    }
}
