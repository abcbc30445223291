/*
 * Lists a line's stops for choosing one, numbering them from 1 and tagging the user's current
 * stop. A tap records that row as the choice and redraws the list so only one row is marked. The
 * caller reads the choice back with getSelectPosition().
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.ui.real.model.RealSiteInfo;

import java.util.List;

/**
 * The stops of the drop-off reminder dialog, single choice. selectIndex is the stop the user
 * waits at, marked in the list; getSelectPosition() is -1 until a stop is tapped.
 */
public class ChoiceDownAdapter extends CommonAdapter<RealSiteInfo> {

    /**
     * Fixed at construction; a value outside the list's range simply tags no row.
     */
    private final int mCurrentIndex;
    /**
     * -1 means nothing chosen; it only changes when a row is tapped.
     */
    private int mSelectPosition = -1;

    public ChoiceDownAdapter(Context context, int selectIndex, List<RealSiteInfo> sites) {
        super(context, sites);
        mCurrentIndex = selectIndex;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    @Override
    protected void convert(ViewHolder holder, RealSiteInfo siteInfo, final int position) {
        String name = siteInfo.getName() != null ? siteInfo.getName() : "";
        // With selectIndex 2, the third row reads e.g. "name(当前站)".
        if (position == mCurrentIndex) {
            name = name + "(当前站)";
        }
        holder.setText(R.id.choice_index, String.valueOf(position + 1));
        holder.setText(R.id.choice_name, name);
        TextView mark = holder.getView(R.id.choice_mark);
        // The filled blue dot marks the chosen row, the hollow grey one every other row.
        mark.setText(position == mSelectPosition ? "●" : "○");
        mark.setTextColor(position == mSelectPosition ? 0xFF1E88E5 : 0xFF999999);
        holder.setOnClickListener(R.id.choice_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is redrawn so the previously chosen row loses its mark.
                mSelectPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choice_down;
    }
}
