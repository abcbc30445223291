/*
 * Lets the user pick a start and an end point for a bus route, opens route planning once both are
 * known, and keeps a most-recent-first history of planned pairs. Point picking goes out through
 * LaunchUtils.launchSearch and comes back in onActivityResult, which stores the chosen RegionInfo
 * in startRegion or endRegion; the swap button reuses the same two fields. Whenever both are set,
 * save() puts the pair at the head of mDatas, writes the whole list as JSON to SPUtils under
 * HISTORY_KEY and refreshes HistoryAdapter. initRecyclerView reads that JSON back on the next
 * launch.
 */
package com.talnevo.bus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Tip;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.SearchHistoryModel;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LinePlanActivity extends HeadActivity {
    /**
     * Preference key for the history list stored as a JSON array; initRecyclerView reads it, save
     * writes it, and clearing the history removes it.
     */
    private static final String HISTORY_KEY = "history_key";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.start_address)
    TextView     startAddress;
    @BindView(R.id.end_address)
    TextView     endAddress;
    private List<Map<Tip, Tip>> tips = new ArrayList<>();
    /**
     * History shown in the list, newest first; save() creates the list if loading left it null.
     */
    private List<SearchHistoryModel> mDatas;
    /**
     * Current endpoints; each stays null until picked, and route planning only starts once both
     * are non-null.
     */
    private RegionInfo startRegion;
    private RegionInfo endRegion;
    private HistoryAdapter mAdapter;
    private Gson gson = new Gson();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lineplan;
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // LinePlanActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void configView() {
        setTitle("路径规划");
        initRecyclerView();
    }


    @OnClick({R.id.start_address, R.id.end_address, R.id.change, R.id.clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_address:
                //起始站
                LaunchUtils.launchSearch(LinePlanActivity.this, 0);
                break;
            case R.id.end_address:
                //结束站
                LaunchUtils.launchSearch(LinePlanActivity.this, 1);
                break;
            case R.id.clear_history:
                //清除历史记录
                mAdapter.clear();
                SPUtils.remove(HISTORY_KEY);
                break;
            case R.id.change:
                // Swaps the endpoints. A label is rewritten only when its new region is non-null,
                // and the route is opened and recorded only when both ends are set after the swap.
                RegionInfo temp=startRegion;
                startRegion=endRegion;
                endRegion=temp;
                if(startRegion!=null){
                    startAddress.setText(startRegion.title);
                }
                if(endRegion!=null){
                    endAddress.setText(endRegion.title);
                }
                if(startRegion!=null&&endRegion!=null){
                    LaunchUtils.launchRount(mContext, startRegion, endRegion);
                    save(startRegion, endRegion);
                }
                break;
        }
    }

    /**
     * 给RecyclerView设置适配器
     */
    private void initRecyclerView() {
        //读取历史数据
        mDatas = gson.fromJson(SPUtils.getString(HISTORY_KEY), new TypeToken<List<SearchHistoryModel>>() {
        }.getType());
        // The adapter is built around the list parsed from HISTORY_KEY; the TypeToken lets Gson
        // rebuild a List of SearchHistoryModel rather than a list of generic maps.
        mAdapter = new HistoryAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

    }


    private class HistoryAdapter extends CommonAdapter<SearchHistoryModel> {

        public HistoryAdapter(Context context, List<SearchHistoryModel> datas) {
            super(context, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final SearchHistoryModel searchHistoryModel, int position) {
            // Labels are filled only when the entry has a start region; tapping the row reopens
            // route planning for that saved pair.
            if (searchHistoryModel.startRegion != null) {
                holder.setText(R.id.start_station_name, "始:" + searchHistoryModel.startRegion.areaName);
                holder.setText(R.id.end_station_name, "终:" + searchHistoryModel.endRegion.areaName);
            }
            holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchUtils.launchRount(mContext, searchHistoryModel.startRegion, searchHistoryModel.endRegion);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.transcfer_history_item;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picks count; a cancelled search leaves both endpoints and their labels
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    //如果是选择的开始点
                    startRegion = (RegionInfo) data.getSerializableExtra("search_address");
                    startAddress.setText(startRegion.title);
                    // A route is opened only if the other end was already chosen, so picking the
                    // start first and the end second launches on the second pick.
                    if (endRegion != null) {
                        LaunchUtils.launchRount(mContext, startRegion, endRegion);
                        save(startRegion, endRegion);
                    }
                    break;
                case 1:
                    //如果是选择的结束点
                    endRegion = (RegionInfo) data.getSerializableExtra("search_address");
                    endAddress.setText(endRegion.title);
                    if (startRegion != null) {
                        LaunchUtils.launchRount(mContext, startRegion, endRegion);
                        save(startRegion, endRegion);
                    }
                    break;
            }

        }

    }

    /**
     * 保存搜索历史并刷新用户界面
     */
    private void save(RegionInfo start, RegionInfo end) {
        SearchHistoryModel model = new SearchHistoryModel();
        model.startRegion = start;
        model.endRegion = end;
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        //去除list中相同的数据
        if (mDatas.contains(model)) {
            int position = mDatas.indexOf(model);
            mDatas.remove(position);
        }
        mDatas.add(0, model);

        //保存记录
        SPUtils.put(HISTORY_KEY, gson.toJson(mDatas));
        mAdapter.refreshView(mDatas);
    }
}
