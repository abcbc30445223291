// Small working replacement of the com.cr.framework library, written from the app's callers.
package com.cr.framework.widget.RefreshLayout;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
