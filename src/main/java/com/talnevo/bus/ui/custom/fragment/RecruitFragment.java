/*
 * Base tab listing the bus schedules of one category: subclasses supply the number through
 * getCategory, which requestData passes to getScheduleList. configView creates the adapter,
 * onCreateView then finds the list and the empty label in the inflated root and attaches the
 * adapter, and the reply callback fills the list or updates the empty label. Replies that arrive
 * after the fragment has left its activity are dropped.
 */
package com.talnevo.bus.ui.custom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.ScheduleListItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tab of the service page: the schedules of one Category (getCategory()).
 */
public abstract class RecruitFragment extends BaseFragment {

    /**
     * Created in configView and only attached in onCreateView, so it must exist before the list is
     * set up.
     */
    private ScheduleAdapter mAdapter;
    private TextView mEmptyView;

    /**
     * Value sent as the category of the schedule request; each subclass returns a fixed number.
     */
    protected abstract int getCategory();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recruit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views are taken from the root here: configView runs before the root is returned.
        mEmptyView = view.findViewById(R.id.recruit_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recruit_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mAdapter is already set here because configView ran inside super.onCreateView.
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void configView() {
        mAdapter = new ScheduleAdapter(mContext);
    }

    @Override
    public void requestData() {
        Call<BaseModel<List<ScheduleListItem>>> call = Api.getInstance().service.getScheduleList(getCategory());
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<ScheduleListItem>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<ScheduleListItem>>> call, Response<BaseModel<List<ScheduleListItem>>> response) {
                // Drops replies once the fragment is no longer added, when mContext and the views
                // may no longer be usable.
                if (!isAdded()) {
                    return;
                }
                BaseModel<List<ScheduleListItem>> body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Code "00" replaces the list with the data, and the empty label shows only if
                    // that leaves no rows.
                    if (TextUtils.equals(body.responseCode, "00")) {
                        mAdapter.refreshView(true, body.responseData);
                        mEmptyView.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                        mEmptyView.setText("暂无班车");
                    } else if (TextUtils.equals(body.responseCode, "200")) {
                        mAdapter.refreshView(true, null);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyView.setText("暂无班车");
                    } else {
                        // Any other code only toasts the server's message and leaves the list as
                        // it was.
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<ScheduleListItem>>> call, Throwable t) {
                // A cancelled call is not an error to show, so it is ignored along with replies
                // after detach.
                if (!isAdded() || call.isCanceled()) {
                    return;
                }
                // Existing rows stay on failure; the label reads "服务器连接失败" and shows only when the
                // list is empty.
                mEmptyView.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                mEmptyView.setText("服务器连接失败");
            }
        });
    }

    private static class ScheduleAdapter extends CommonAdapter<ScheduleListItem> {

        ScheduleAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, ScheduleListItem item, int position) {
            holder.setText(R.id.recruit_line_name, item.lineName != null ? item.lineName : "");
            // A missing price leaves the field blank, while missing stations read "暂无", e.g. "暂无 →
            // 暂无" when both are absent.
            holder.setText(R.id.recruit_price, item.price != null ? "￥" + item.price : "");
            holder.setText(R.id.recruit_stations, (item.startStation != null ? item.startStation : "暂无")
                    + " → " + (item.endStation != null ? item.endStation : "暂无"));
            holder.setText(R.id.recruit_time, item.startTime != null ? "发车时间：" + item.startTime : "");
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_recruit;
        }
    }
}
