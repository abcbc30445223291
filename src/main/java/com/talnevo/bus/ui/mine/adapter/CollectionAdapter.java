/*
 * Binds each favourite line to a row showing its name and its start and end stops, and gives each
 * row a tap handler for that line.
 */
package com.talnevo.bus.ui.mine.adapter;

import android.content.Context;
import android.view.View;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.model.CollectionInfo;
import com.talnevo.bus.utils.LaunchUtils;

/**
 * The user's favourite lines; a tap opens the line's realtime screen.
 */
public class CollectionAdapter extends CommonAdapter<CollectionInfo> {

    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(ViewHolder holder, final CollectionInfo info, int position) {
        // Adds the 路 suffix only when missing: "12" becomes "12路", "12路" stays as is, and a null
        // name becomes an empty string.
        String name = info.lineName != null ? (info.lineName.contains("路") ? info.lineName : info.lineName + "路") : "";
        holder.setText(R.id.collection_line_name, name);
        // Each missing end shows 暂无, so a line with no stops reads "暂无 → 暂无".
        holder.setText(R.id.collection_stations, (info.startStationName != null ? info.startStationName : "暂无")
                + " → " + (info.endStationName != null ? info.endStationName : "暂无"));
        holder.setOnClickListener(R.id.collection_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The station argument is an empty string, so no particular stop is passed to the
                // realtime screen.
                LaunchUtils.launchRealBusInfo(mContext, info.lineId, "", info.udType);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_collection;
    }
}
