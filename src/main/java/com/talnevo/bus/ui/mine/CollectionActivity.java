/*
 * Shows the signed-in user's collection list as a paged, pull-to-refresh list. Paging state, the
 * refresh layout and the adapter come from RefreshActivity. requestData(boolean) fetches one page
 * with the user's token, and its callback acts on the server's response code. Any event posted
 * with the tag "collect_list_refresh" reloads the list.
 */
package com.talnevo.bus.ui.mine;

import android.text.TextUtils;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.RefreshActivity;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.CollectionInfo;
import com.talnevo.bus.ui.mine.adapter.CollectionAdapter;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明:我的收藏
 */
public class CollectionActivity extends RefreshActivity {
    /**
     * Holds the most recent request and is replaced on every fetch, so it never refers to an older
     * page.
     */
    private Call<BaseModel<List<CollectionInfo>>> call;

    @Override
    public void configView() {
        setTitle("我的收藏");
        super.configView();
    }

    @Override
    protected MultiItemTypeAdapter initAdapter() {
        return new CollectionAdapter(mContext);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    @Subscriber(tag = "collect_list_refresh")
    public void onRefresh(boolean offLine){
        // The offLine flag is ignored, so every post with this tag triggers the inherited
        // no-argument reload.
        requestData();
    }

    @Override
    public void requestData(boolean isReresh) {
        // The user's token travels with each page request; pageIndex and pageSize are the base
        // class's paging state.
        call = Api.getInstance().service.collectionList(pageIndex, pageSize, UserManager.getInstance().getUser().token);
        // The call is handed to the base class before it is enqueued.
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<CollectionInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<CollectionInfo>>> call, Response<BaseModel<List<CollectionInfo>>> response) {
                // The refresh indicator stops on every server response, including error codes, and
                // in onFailure.
                mRefreshLayout.onComplete();
                BaseModel<List<CollectionInfo>> result = response.body();

                if (response.isSuccessful() && result != null) {
                    if (TextUtils.equals(result.responseCode, "00")) {
                        mAdapter.refreshView(isReresh, result.responseData);
                        // A short page ends paging: with pageSize 10, a page of 7 turns load-more
                        // off, while a full page of 10 leaves it on, even if the next page turns
                        // out to be empty.
                        if (result.responseData.size() < pageSize) {//没有更多数据了
                            setLoadMore(false);
                        }
                    } else if (TextUtils.equals(result.responseCode, "200")) {// 当前无数据
                        // Code "200" still passes responseData to the adapter before the empty
                        // view is shown.
                        mAdapter.refreshView(isReresh, result.responseData);
                        showEmptyView("未查询到数据");
                        setLoadMore(false);
                    } else if (TextUtils.equals(result.responseCode, "300")) {//跳转到登陆界面
                        LaunchUtils.launchLoginGoMain(mContext);
                    } else {
                        ToastUtils.showToast(mContext, result.responseMessage);
                    }
                } else {//出错后，显示成错误视图
                    // This branch covers a non-2xx status or a null body, and it shows the error
                    // view even when rows are already listed.
                    showErrorView("未查询到数据");
                }
            }


            @Override
            public void onFailure(Call<BaseModel<List<CollectionInfo>>> call, Throwable t) {
                mRefreshLayout.onComplete();
                // A network failure only replaces the screen with an error when there is nothing
                // to show, so rows that are already loaded stay visible.
                if (mAdapter.isEmpty()) {
                    showErrorView(t.getMessage());
                }
            }
        });
    }
}
