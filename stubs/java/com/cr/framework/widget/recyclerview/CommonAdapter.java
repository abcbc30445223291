// Small working replacement of the com.cr.framework library, written from the app's callers.
package com.cr.framework.widget.recyclerview;

import android.content.Context;

import com.cr.framework.widget.recyclerview.base.ViewHolder;

import java.util.List;

/** One item layout (getLayoutId()) filled by convert() for every item. */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context) {
        this(context, null);
    }

    public CommonAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public abstract int getLayoutId();

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}
