/*
 * Shows StationNameBean search results through CommonAdapter, one search_bus_item row per bean
 * displaying only the bean's name.
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.model.StationNameBean;

import java.util.List;

public class SearchBusNameAdapter extends CommonAdapter<StationNameBean> {
    public SearchBusNameAdapter(Context context) {
        super(context);
    }

    public SearchBusNameAdapter(Context context, List<StationNameBean> data) {
        super(context, data);
    }


    @Override
    protected void convert(ViewHolder holder, StationNameBean stationNameBean, int position) {
        // Only the name is bound; the position argument is not used.
        holder.setText(R.id.station_name,stationNameBean.getName());
    }

    @Override
    public int getLayoutId() {
        // The item layout must contain the station_name view that convert writes to.
        return R.layout.search_bus_item;
    }
}
