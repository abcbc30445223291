/*
 * Shows each other line at the chosen station: its name, its terminal, and how far away its next
 * vehicle is. The caller sets the station name first so that a tap can open the tapped line at
 * that same station.
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;
import android.view.View;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.ui.real.model.LineBean;
import com.talnevo.bus.utils.LaunchUtils;

/**
 * Other lines stopping at the selected station, with their arrival state. A tap opens that line
 * at the same station.
 */
public class SameStationAdapter extends CommonAdapter<LineBean> {

    /**
     * Stays empty until setStationName is called, and is then passed on unchanged with every tap.
     */
    private String mStationName = "";

    public SameStationAdapter(Context context) {
        super(context);
    }

    public void setStationName(String stationName) {
        mStationName = stationName;
    }

    @Override
    protected void convert(ViewHolder holder, final LineBean line, int position) {
        // Same suffix rule as elsewhere: "5" becomes "5路" and a null name becomes empty.
        String name = line.lineName != null ? (line.lineName.contains("路") ? line.lineName : line.lineName + "路") : "";
        holder.setText(R.id.same_line_name, name);
        holder.setText(R.id.same_end_station, "开往 " + (line.endStationName != null ? line.endStationName : "暂无"));
        // siteCount as on the home page: -1 no vehicle, 0 arriving, n stops away.
        String count;
        // Any negative count, not only -1, reads as no vehicle; 3 becomes "3站后到达".
        if (line.siteCount < 0) {
            count = "暂无车辆";
        } else if (line.siteCount == 0) {
            count = "即将到站";
        } else {
            count = line.siteCount + "站后到达";
        }
        holder.setText(R.id.same_site_count, count);
        holder.setOnClickListener(R.id.same_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read when the tap happens, so a later setStationName affects rows
                // already shown.
                LaunchUtils.launchRealBusInfo(mContext, line.lineId, mStationName, line.udType);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_same_station;
    }
}
