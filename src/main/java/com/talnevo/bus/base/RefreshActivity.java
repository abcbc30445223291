package com.talnevo.bus.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshListener;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;

/**
 * A paged list: pull down reloads page 1 (requestData(true)), load more asks for the next page
 * (requestData(false)).
 */
public abstract class RefreshActivity extends HeadActivity {

    protected int pageIndex = 1;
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
        mRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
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
}
