/*
 * Shows one planned bus route. initData reads the start, end and path from the extras that
 * LaunchUtils.launchRountDetail puts in. configView then writes the two place titles and appends
 * one BusView for each bus line item in the path's steps, so it depends on initData having stored
 * those fields first. Nothing is fetched, so requestData is empty.
 */
package com.talnevo.bus.ui.transfer;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.transfer.view.BusView;

/**
 * One bus path in detail: start and end, then one BusView per bus leg of its steps.
 */
public class RouteDetailActivity extends HeadActivity {

    private RegionInfo startRegion;
    private RegionInfo endRegion;
    private BusPath busPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_detail;
    }

    @Override
    public void initData() {
        // The keys match launchRountDetail. A missing extra leaves its field null, and configView
        // shows empty text or no rows for it.
        startRegion = (RegionInfo) getIntent().getSerializableExtra("start_address");
        endRegion = (RegionInfo) getIntent().getSerializableExtra("end_address");
        busPath = (BusPath) getIntent().getSerializableExtra("bus_path");
    }

    @Override
    public void configView() {
        setTitle("方案详情");
        ((TextView) findViewById(R.id.route_start)).setText(startRegion != null ? startRegion.title : "");
        ((TextView) findViewById(R.id.route_end)).setText(endRegion != null ? endRegion.title : "");
        LinearLayout lines = findViewById(R.id.route_lines);
        // Without a path or steps only the titles are shown. Steps without bus lines are skipped
        // below.
        if (busPath == null || busPath.getSteps() == null) {
            return;
        }
        for (BusStep step : busPath.getSteps()) {
            if (step.getBusLines() == null) {
                continue;
            }
            for (RouteBusLineItem item : step.getBusLines()) {
                // A step can hold several line items. Each gets its own row, in step order.
                lines.addView(new BusView(mContext, item));
            }
        }
    }

    @Override
    public void requestData() {

    }
}
