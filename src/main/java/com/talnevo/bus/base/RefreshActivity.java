/*
 * Paged list screen built on HeadActivity. configView wires a RecyclerView and a
 * MaterialRefreshLayout, and both the refresh listener and requestData() set pageIndex before
 * calling the subclass's requestData(boolean). Subclasses build their request from pageIndex and
 * pageSize and pass a PageCallback. The callback stops the refresh animation, fills or extends
 * mAdapter, and turns load more on or off by page length. PageCallback is an inner class that
 * reads this activity's fields, so only this activity can create it.
 */
package com.talnevo.bus.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshListener;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A paged list: pull down reloads page 1 (requestData(true)), load more asks for the next page
 * (requestData(false)).
 */
public abstract class RefreshActivity extends HeadActivity {

    /**
     * Pages count from 1. The value is reset to 1 on refresh and retry, and raised before each
     * load more.
     */
    protected int pageIndex = 1;
    /**
     * Also the cut-off for load more: a page shorter than this ends paging.
     */
    protected int pageSize = 10;
    protected MultiItemTypeAdapter mAdapter;
    protected MaterialRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh;
    }

    @Override
    public void configView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageIndex = 1;
                setLoadMore(true);
                requestData(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Raised before the request, so requestData(false) reads the page it has to load.
                pageIndex++;
                requestData(false);
            }
        });
    }

    /**
     * First load and retry: page 1 again, with the list shown.
     */
    @Override
    public void requestData() {
        // Showing the content view first hides an error or empty view left from the last try, then
        // page 1 reloads.
        showContentView();
        pageIndex = 1;
        setLoadMore(true);
        requestData(true);
    }

    public abstract void requestData(boolean isRefresh);

    protected abstract MultiItemTypeAdapter initAdapter();

    public void setLoadMore(boolean loadMore) {
        mRefreshLayout.setLoadMore(loadMore);
    }

    /**
     * Shows one page of a list answer: "00" fills (page 1) or extends the list, "200" on page 1 shows
     * the empty view and ends load more, "300" asks for a login.
     */
    protected class PageCallback<T> implements Callback<BaseModel<List<T>>> {

        private final boolean isRefresh;
        private final String emptyText;

        public PageCallback(boolean isRefresh, String emptyText) {
            this.isRefresh = isRefresh;
            this.emptyText = emptyText;
        }

        @Override
        public void onResponse(Call<BaseModel<List<T>>> call, Response<BaseModel<List<T>>> response) {
            // Runs first on every answer, so the pull or load-more indicator always stops.
            mRefreshLayout.onComplete();
            BaseModel<List<T>> result = response.body();
            // An HTTP error or an empty body both show the error view.
            if (!response.isSuccessful() || result == null) {
                showErrorView("未查询到数据");
            } else if (TextUtils.equals(result.responseCode, "00")) {
                showContentView();
                mAdapter.refreshView(isRefresh, result.responseData);
                // Example: with pageSize 10, a full page of 10 keeps load more on, while 7 items
                // or null data turn it off.
                setLoadMore(result.responseData != null && result.responseData.size() >= pageSize);
            } else if (TextUtils.equals(result.responseCode, "200")) {
                // On a later page "200" only means there is no more.
                if (isRefresh) {
                    mAdapter.refreshView(true, null);
                    showEmptyView(emptyText);
                }
                setLoadMore(false);
            } else if (TextUtils.equals(result.responseCode, "300")) {
                // Code "300" sends the user to login instead of touching the list.
                LaunchUtils.launchLoginGoMain(mContext);
            } else {
                ToastUtils.showToast(mContext, result.responseMessage);
            }
        }

        @Override
        public void onFailure(Call<BaseModel<List<T>>> call, Throwable t) {
            mRefreshLayout.onComplete();
            // With an empty list the error view replaces it. With data shown, only a toast
            // appears, so the loaded items stay visible.
            if (mAdapter.isEmpty()) {
                showErrorView("服务器连接失败");
            } else {
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        }
    }
}
