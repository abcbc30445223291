/*
 * Reads the notice kind from the intent once, titles the screen by it, and asks the server for
 * that kind page by page. RefreshActivity supplies pageIndex, pageSize and PageCallback, which
 * fills the NotifyAdapter rows or shows the empty text.
 */
package com.talnevo.bus.ui.real;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.RefreshActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.NotifyInfo;
import com.talnevo.bus.utils.Utils;

import java.util.List;

import retrofit2.Call;

/**
 * The notices of one kind ("type": 0 order, 1 interact, 2 notice), paged.
 */
public class NotifyListActivity extends RefreshActivity {

    /**
     * Set in initData and read by configView and requestData, so initData has to run first.
     */
    private int type;

    @Override
    public void initData() {
        // A missing extra defaults to 0, the order messages.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void configView() {
        // Any value other than 0 or 1, not just 2, gets the notice title.
        switch (type) {
            case 0:
                setTitle("订单消息");
                break;
            case 1:
                setTitle("互动消息");
                break;
            default:
                setTitle("通知公告");
                break;
        }
        super.configView();
    }

    @Override
    protected MultiItemTypeAdapter initAdapter() {
        return new NotifyAdapter(mContext);
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // The same type is sent on every page, so refresh and load-more stay within one kind.
        Call<BaseModel<List<NotifyInfo>>> call = Api.getInstance().service.getNotifyList(type, pageIndex, pageSize);
        putCall(call);
        // isRefresh tells PageCallback whether this page replaces the list or extends it.
        call.enqueue(new PageCallback<NotifyInfo>(isRefresh, "暂无消息"));
    }

    private static class NotifyAdapter extends CommonAdapter<NotifyInfo> {

        NotifyAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, NotifyInfo info, int position) {
            holder.setText(R.id.notify_title, info.title != null ? info.title : "");
            // A null time shows blank; otherwise the raw string is reformatted by Utils.transDate.
            holder.setText(R.id.notify_time, info.creationTime != null ? Utils.transDate(info.creationTime) : "");
            holder.setText(R.id.notify_content, info.content != null ? info.content : "");
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_notify;
        }
    }
}
