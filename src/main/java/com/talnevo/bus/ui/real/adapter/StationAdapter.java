/*
 * Draws each stop of a line, showing the bus icon where a vehicle is and highlighting one selected
 * stop. Selection is set directly with setSelectIndex or by a tap, and either way the whole strip
 * is redrawn. A tap changes the selection before the caller's own listener runs, so that listener
 * already sees the new index.
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.ui.real.model.RealSiteInfo;

/**
 * The horizontal station strip of a line: one column per stop, a bus mark on stops with a
 * vehicle, and the selected stop highlighted. A tap selects the stop before the item click
 * listener runs.
 */
public class StationAdapter extends CommonAdapter<RealSiteInfo> {

    /**
     * 0 highlights the first stop until something else is chosen.
     */
    private int mSelectIndex = 0;

    public StationAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws every row so the old highlight clears, e.g. moving from 0 to 4 recolours both stops.
     */
    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getmSelectIndex() {
        return mSelectIndex;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                setSelectIndex(position);
                if (listener != null) {
                    listener.onItemClick(view, holder, position);
                }
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, RealSiteInfo siteInfo, int position) {
        // Only the selected position gets the blue name and dot; every other stop is dark text
        // with a grey dot.
        boolean selected = position == mSelectIndex;
        holder.setText(R.id.station_index, String.valueOf(position + 1));
        holder.setText(R.id.station_name, siteInfo.name != null ? siteInfo.name : "");
        // The bus icon follows the stop's hasVehicle flag and not the selection.
        holder.setVisible(R.id.station_bus, siteInfo.hasVehicle);
        TextView name = holder.getView(R.id.station_name);
        name.setTextColor(selected ? 0xFF1E88E5 : 0xFF333333);
        holder.getView(R.id.station_dot).setBackgroundColor(selected ? 0xFF1E88E5 : 0xFFBDBDBD);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_station_strip;
    }
}
