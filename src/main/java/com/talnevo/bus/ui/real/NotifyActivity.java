/*
 * Shows three notification categories, each with a red unread-count badge, and opens the matching
 * notification list when one is tapped. The counts arrive as an UnreadNotifyInfo in the launching
 * intent. configView turns them into QBadgeView badges bound to the three icons. onViewClicked
 * hides the tapped badge and, if that category had unread items, posts a read-count event on the
 * default EventBus, then launches the list with a category index.
 */
package com.talnevo.bus.ui.real;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.utils.LaunchUtils;

import org.simple.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class NotifyActivity extends HeadActivity {

    @BindView(R.id.notice_img)
    ImageView noticeImg;
    @BindView(R.id.order_img)
    ImageView orderImg;
    @BindView(R.id.interact_img)
    ImageView interactImg;

    /**
     * Holds the unread counts for the notice, order and interact categories, which both configView
     * and onViewClicked read.
     */
    private UnreadNotifyInfo unReadInfo;

    private Badge noticeBadge;
    private Badge orderBadge;
    private Badge interactBadge;

    @Override
    public void initData() {
        unReadInfo = (UnreadNotifyInfo) getIntent().getSerializableExtra("unread_info");
    }

    @Override
    public void configView() {
        setTitle("消息");

        // When the intent carried no "unread_info" extra, zero counts are used so that the badges
        // and the checks in onViewClicked have an object to read.
        if (unReadInfo == null) {
            unReadInfo = new UnreadNotifyInfo();
            unReadInfo.count = 0;
            unReadInfo.orderCount = 0;
            unReadInfo.interactCount = 0;
            unReadInfo.noticeCount = 0;
        }
        // Only the notice badge sets a gravity of top end; the order and interact badges keep the
        // library's default placement.
        noticeBadge = new QBadgeView(mContext)
                .bindTarget(noticeImg)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeNumber(unReadInfo.noticeCount);
        orderBadge = new QBadgeView(mContext)
                .bindTarget(orderImg)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeNumber(unReadInfo.orderCount);
        interactBadge = new QBadgeView(mContext)
                .bindTarget(interactImg)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeNumber(unReadInfo.interactCount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notify_activity;
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.notice_layout, R.id.order_layout, R.id.interact_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_layout:
                // Without braces this if guards only the post, so the badge is hidden and the list
                // launched even when the count is zero; the other two cases follow the same
                // pattern.
                if (unReadInfo.orderCount != 0)
                EventBus.getDefault().post(0, "notify_readed_count");
                orderBadge.hide(true);
                // The second argument picks the list category: 0 for orders, 1 for interactions
                // and 2 for notices, as the three cases show.
                LaunchUtils.launchNotifyList(mContext,0);
                break;
            case R.id.interact_layout:
                if (unReadInfo.interactCount != 0)
                EventBus.getDefault().post(unReadInfo.interactCount, "notify_interact_readed_count");
                interactBadge.hide(true);
                LaunchUtils.launchNotifyList(mContext,1);
                break;
            case R.id.notice_layout:
                // Here the badge is hidden before the count check, the reverse of the other two
                // cases, but the result is the same because hiding does not depend on the post.
                noticeBadge.hide(true);
                if (unReadInfo.noticeCount != 0)
                EventBus.getDefault().post(unReadInfo.noticeCount, "notify_notice_readed_count");
                LaunchUtils.launchNotifyList(mContext,2);
                break;
        }
    }
}
