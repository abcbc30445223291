/*
 * Binds StationLineBean items to swipeable rows that list the lines at a searched station. Each
 * row shows the line name, the first and last stations, the operating hours and a direction arrow.
 * fillData uses udType to choose the up or down sub-bean, and puts 暂无 in place of any missing
 * value. Swipe handling works as in the real-time adapter: the delegate and
 * closeOpenedSwipeItemLayoutWithAnim share mOpenedSil, so opening one row closes the others.
 */
package com.talnevo.bus.ui.real.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.talnevo.bus.R;
import com.talnevo.bus.model.StationLineBean;

import java.util.ArrayList;
import java.util.List;

public class SearchStationAdapter extends BGARecyclerViewAdapter<StationLineBean> {

    /**
     * Open swipe layouts. Adds happen only right after a clear, so the list holds at most one
     * layout.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    public SearchStationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_station);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        // Starting or finishing an open closes every recorded layout first; only a finished open
        // records the new layout, and a close removes it.
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });


        //上下行
        helper.setItemChildClickListener(R.id.bus_change);
        // Clicks and long clicks on the two direction-switch children go to the adapter's
        // item-child listeners; each id is registered for both kinds of event.
        helper.setItemChildClickListener(R.id.tv_item_bgaswipe_change);

        helper.setItemChildLongClickListener(R.id.tv_item_bgaswipe_change);
        helper.setItemChildLongClickListener(R.id.bus_change);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, StationLineBean model) {

        // 路 is appended only when the name lacks it, so "5" becomes "5路", and a null name shows as
        // empty.
        helper.setText(R.id.bus_name, (model.getLineName() != null ? (model.getLineName().contains("路") ? model.getLineName() : (model.getLineName() + "路")) : ""));
        // udType 1 reads getUp and sets the arrow to 0, while udType 2 reads getDown and sets it
        // to 180. Any other value updates only the line name and the swipe flag, leaving the other
        // views as the previous bind set them.
        if (model.udType == 1) {
            helper.getView(R.id.bus_change).setRotation(0);
            String end = "暂无";
            String start = "暂无";
            String time = "暂无";
            if (model.getUp() != null && model.getUp().getEndStation() != null) {
                end = model.getUp().getEndStation();
            }
            if (model.getUp() != null && model.getUp().getStartStation() != null) {
                start = model.getUp().getStartStation();
            }
            // Each end of the range falls back on its own: a start of "06:00" with a null end
            // gives "06:00-暂无", and a null up bean gives "暂无-暂无".
            time = (model.getUp() != null && model.getUp().getStartTime() != null ? model.getUp().getStartTime() : "暂无") + "-" + (model.getUp() != null && model.getUp().getEndTime() != null ? model.getUp().getEndTime() : "暂无");

            helper.setText(R.id.to_name, "开往" + end)
                    .setText(R.id.open_time, "运营时间：" + time)
                    .setText(R.id.from_name, "首站" + start);

        } else if (model.udType == 2) {
            helper.getView(R.id.bus_change).setRotation(180);
            String end = "暂无";
            String start = "暂无";
            String time = "暂无";
            if (model.getDown() != null && model.getDown().getEndStation() != null) {
                end = model.getDown().getEndStation();
            }
            if (model.getDown() != null && model.getDown().getStartStation() != null) {
                start = model.getDown().getStartStation();
            }
            // This uses the same per-end fallback as the up branch, applied to the down bean's
            // times.
            time = (model.getDown() != null && model.getDown().getStartTime() != null ? model.getDown().getStartTime() : "暂无") + "-" + (model.getDown() != null && model.getDown().getEndTime() != null ? model.getDown().getEndTime() : "暂无");

            helper.setText(R.id.to_name, "开往" + end)
                    .setText(R.id.open_time, "运营时间：" + time)
                    .setText(R.id.from_name, "首站" + start);
        }

        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        // Swiping is enabled again on each bind.
        swipeItemLayout.setSwipeAble(true);
    }

    /**
     * 关闭已经展开的 SwipeItemLayout
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        // Each recorded layout is closed with animation before the list is emptied.
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

}
