/*
 * Lists the address search's input tips, writing each tip's name into its row. A tip without a
 * name shows an empty row instead of failing.
 */
package com.talnevo.bus.ui.transfer.adapter;

import android.content.Context;

import com.amap.api.services.help.Tip;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;

/**
 * Input tips of the address search, one name per row.
 */
public class AddressAdapter extends CommonAdapter<Tip> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(ViewHolder holder, Tip tip, int position) {
        holder.setText(R.id.address_name, tip.getName() != null ? tip.getName() : "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_tip;
    }
}
