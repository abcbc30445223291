/*
 * Binds each search result or history entry to its line name, adding 路 when missing, and its
 * terminal.
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.model.BusSearchModel;

import java.util.List;

/**
 * Line search results and history rows: the line name and the terminal it runs to.
 */
public class SearchBusAdapter extends CommonAdapter<BusSearchModel> {

    public SearchBusAdapter(Context context) {
        super(context);
    }

    /**
     * Takes an initial list, for example saved history, instead of starting empty.
     */
    public SearchBusAdapter(Context context, List<BusSearchModel> data) {
        super(context, data);
    }

    @Override
    protected void convert(ViewHolder holder, BusSearchModel model, int position) {
        // "8" shows as "8路", "8路" is left as is, and a null name shows as empty.
        String name = model.busLineName != null ? (model.busLineName.contains("路") ? model.busLineName : model.busLineName + "路") : "";
        holder.setText(R.id.bus_line_name, name);
        // A missing terminal shows as "开往 暂无".
        holder.setText(R.id.bus_end_station, "开往 " + (model.endStationName != null ? model.endStationName : "暂无"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_bus_line;
    }
}
