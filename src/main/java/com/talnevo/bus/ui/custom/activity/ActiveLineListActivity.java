/*
 * Dedicated-line list screen built on RefreshActivity: configView sets the title, runs the base
 * setup, then turns load-more off; requestData fetches the whole line list, registers the call
 * with putCall and hands the reply to PageCallback with the empty text "暂无专线". Each row shows
 * name, price and start date, and a tap opens ActiveLineDetailActivity with the line's id under
 * "active_line_id".
 */
package com.talnevo.bus.ui.custom.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.RefreshActivity;
import com.talnevo.bus.model.ActiveLineListItem;
import com.talnevo.bus.model.BaseModel;

import java.util.List;

import retrofit2.Call;

/**
 * The dedicated lines (one unpaged list, so every answer replaces it); a row opens its detail.
 */
public class ActiveLineListActivity extends RefreshActivity {

    @Override
    public void configView() {
        setTitle("专线");
        super.configView();
        setLoadMore(false);
    }

    @Override
    protected MultiItemTypeAdapter initAdapter() {
        return new ActiveLineAdapter(mContext);
    }

    @Override
    public void requestData(final boolean isRefresh) {
        Call<BaseModel<List<ActiveLineListItem>>> call = Api.getInstance().service.getActiveLine();
        putCall(call);
        // The isRefresh argument is not read; PageCallback always gets true, so each reply
        // replaces the list.
        call.enqueue(new PageCallback<ActiveLineListItem>(true, "暂无专线"));
    }

    private static class ActiveLineAdapter extends CommonAdapter<ActiveLineListItem> {

        ActiveLineAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, final ActiveLineListItem item, int position) {
            // Null fields show as empty text; a null price still shows the "￥" sign on its own.
            holder.setText(R.id.active_line_name, item.name != null ? item.name : "");
            holder.setText(R.id.active_line_price, "￥" + (item.price != null ? item.price : ""));
            holder.setText(R.id.active_line_date, item.startDate != null ? item.startDate : "");
            holder.setOnClickListener(R.id.active_line_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActiveLineDetailActivity.class);
                    intent.putExtra("active_line_id", item.id);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_active_line;
        }
    }
}
