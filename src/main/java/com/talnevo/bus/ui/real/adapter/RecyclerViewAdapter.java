/*
 * Binds each LocateRealBean in a RecyclerView to a real-time bus row. Each row shows the line
 * name, the terminal, the nearby station, how many stops away the next bus is, and a direction
 * arrow turned 0 or 180 degrees. fillData uses isUp to pick the up or down bean, and falls back to
 * the other direction's bean, which is then shown with no arrival data. Tapping a row opens the
 * line's detail through LaunchUtils. Rows can be swiped; the delegate set in setItemChildListener
 * shares mOpenedSil with closeOpenedSwipeItemLayoutWithAnim so that opening one row closes any
 * other open row.
 */
package com.talnevo.bus.ui.real.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.talnevo.bus.R;
import com.talnevo.bus.model.LocateRealBean;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends BGARecyclerViewAdapter<LocateRealBean> {

    /**
     * Swipe layouts that are currently open. Every add follows a clear done by
     * closeOpenedSwipeItemLayoutWithAnim, so the list holds at most one layout.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    /**
     * Rows are inflated from item_realbus_main, which must contain every view id used in
     * setItemChildListener and fillData.
     */
    public RecyclerViewAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_realbus_main);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        // Both the start and the end of an open first close whatever is already open, so only the
        // newly opened layout ends up recorded; a closed layout leaves the list.
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
                // The layout is added after the close-all, so it is not closed by that call
                // itself.
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                // A layout that is no longer in the list, for example after a clear, is simply not
                // found and nothing changes.
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });


        //上下行
        helper.setItemChildClickListener(R.id.bus_change);
        // Clicks and long clicks on both direction-switch children are reported through the
        // adapter's item-child listeners instead of being handled here; both ids are registered
        // for each kind of event.
        helper.setItemChildClickListener(R.id.tv_item_bgaswipe_change);

        helper.setItemChildLongClickListener(R.id.tv_item_bgaswipe_change);
        helper.setItemChildLongClickListener(R.id.bus_change);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, LocateRealBean model) {
        // Each branch below sets every text, the site_count visibility, the arrow rotation and the
        // row click listener, because a recycled holder keeps whatever the previous bind left in
        // it.
        if (model.isUp()) {//上行
            LocateRealBean.UpBean up = model.getUp();
            if (up != null) {//上行
                // The suffix 路 is appended only when it is missing: "12" becomes "12路", "12路"
                // stays as it is, and a null name shows as empty.
                helper.setText(R.id.bus_name, (up.getLineName() != null ? (up.getLineName().contains("路") ? up.getLineName() : (up.getLineName() + "路")) : ""))
                        .setText(R.id.to_name, "开往" + up.getTerminalStation())
                        .setText(R.id.station_name, "附近站点:" + up.getStationName());
                // The site count works as a sentinel. -1 hides the count and shows the no-vehicle
                // label, and 0 shows the arriving-soon text with an empty label. Any other value,
                // for example 3, shows "3" followed by the stops-away label.
                if (up.getSiteCount() == -1) {
                    helper.getView(R.id.site_count).setVisibility(View.GONE);
                    helper.setText(R.id.label, "暂无车辆");
                } else if (up.getSiteCount() == 0) {
                    helper.getView(R.id.site_count).setVisibility(View.VISIBLE);
                    helper.setText(R.id.site_count, "即将到站");
                    helper.setText(R.id.label, "");
                } else {
                    helper.setText(R.id.site_count, up.getSiteCount() + "");
                    helper.setText(R.id.label, "站后到达");
                    helper.getView(R.id.site_count).setVisibility(View.VISIBLE);
                }
                // Rotation 0 marks the up direction; the down branches set 180.
                helper.getView(R.id.bus_change).setRotation(0);

                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures up, so a tap launches with the bean from this
                        // bind.
                        LaunchUtils.launchRealBusInfo(mContext, up.getLineId(), up.getStationName(), up.getStationPointId(), up.getUdType());
                    }
                });
                Log.d("实时---------首页--", position + ":  上下行:  " + up.getUdType() + ":  " + up.toString());
            } else {  //下行
                // isUp is set but there is no up bean, so the down bean's names are shown with no
                // arrival count, and the detail screen is opened with type 1 instead of a udType
                // read from the bean.
                LocateRealBean.DownBean down = model.getDown();
                if (down != null) {
                    helper.setText(R.id.bus_name, (down.getLineName() != null ? (down.getLineName().contains("路") ? down.getLineName() : (down.getLineName() + "路")) : ""))
                            .setText(R.id.to_name, "开往" + down.getTerminalStation())
                            .setText(R.id.station_name, "附近站点:" + down.getStationName());
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LaunchUtils.launchRealBusInfo(mContext, down.getLineId(), down.getStationName(), down.getStationPointId(), 1);
                        }
                    });
                } else {
                    // When neither bean is present, the row shows only the fixed prefixes.
                    helper.setText(R.id.bus_name, "")
                            .setText(R.id.to_name, "开往")
                            .setText(R.id.station_name, "附近站点:");
                    // An empty listener replaces any listener a recycled row still carried, so
                    // tapping this row does nothing.
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                // The fallback row never shows a count, whether or not a down bean was found.
                helper.getView(R.id.site_count).setVisibility(View.GONE);
                helper.setText(R.id.label, "暂无车辆");
                helper.getView(R.id.bus_change).setRotation(0);
                if (down != null)
                    Log.d("实时---------首页--", position + ": 环形 上行:  " + down.toString());
            }
        } else {   //下行
            // This mirrors the up path, using the down bean's site count and a 180-degree arrow.
            LocateRealBean.DownBean down = model.getDown();
            if (down != null) {
                helper.setText(R.id.bus_name, (down.getLineName() != null ? (down.getLineName().contains("路") ? down.getLineName() : (down.getLineName() + "路")) : ""))
                        .setText(R.id.to_name, "开往" + down.getTerminalStation())
                        .setText(R.id.station_name, "附近站点:" + down.getStationName());
                if (down.getSiteCount() == -1) {
                    helper.getView(R.id.site_count).setVisibility(View.GONE);
                    helper.setText(R.id.label, "暂无车辆");
                } else if (down.getSiteCount() == 0) {
                    helper.getView(R.id.site_count).setVisibility(View.VISIBLE);
                    helper.setText(R.id.site_count, "即将到站");
                    helper.setText(R.id.label, "");
                } else {
                    helper.setText(R.id.site_count, down.getSiteCount() + "");
                    helper.setText(R.id.label, "站后到达");
                    helper.getView(R.id.site_count).setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.bus_change).setRotation(180);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LaunchUtils.launchRealBusInfo(mContext, down.getLineId(), down.getStationName(), down.getStationPointId(), down.getUdType());
                    }
                });
                Log.d("实时---------首页--", position + ":  上下行:  " + down.getUdType() + ":  " + down.toString());
            } else {   //上行
                // There is no down bean, so the row falls back to the up bean's names, with no
                // arrival count and type 2 for the detail screen.
                LocateRealBean.UpBean up = model.getUp();
                if (up != null) {
                    helper.setText(R.id.bus_name, (up.getLineName() != null ? (up.getLineName().contains("路") ? up.getLineName() : (up.getLineName() + "路")) : ""))
                            .setText(R.id.to_name, "开往" + up.getTerminalStation())
                            .setText(R.id.station_name, "附近站点:" + up.getStationName());
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LaunchUtils.launchRealBusInfo(mContext, up.getLineId(), up.getStationName(), up.getStationPointId(), 2);
                        }
                    });
                } else {
                    helper.setText(R.id.bus_name, "")
                            .setText(R.id.to_name, "开往")
                            .setText(R.id.station_name, "附近站点:");
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                if (up != null)
                    Log.d("实时---------首页--", position + ":  环形 下行:  " + up.toString());
                helper.getView(R.id.site_count).setVisibility(View.GONE);
                helper.setText(R.id.label, "暂无车辆");
                helper.getView(R.id.bus_change).setRotation(180);
            }
        }

        // Swiping is enabled again on every bind.
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        swipeItemLayout.setSwipeAble(true);
    }

    /**
     * 关闭已经展开的 SwipeItemLayout
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        // closeWithAnim is called on each recorded layout, and only then is the list emptied.
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

}
