package com.talnevo.bus.ui.real.chat;

import android.content.Context;
import android.text.TextUtils;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.RefreshActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The posts of /api/Dynamics, paged.
 */
public class ChatListActivity extends RefreshActivity {

    @Override
    public void configView() {
        setTitle("动态");
        super.configView();
    }

    @Override
    protected MultiItemTypeAdapter initAdapter() {
        return new ChatAdapter(mContext);
    }

    @Override
    public void requestData(final boolean isRefresh) {
        Call<BaseModel<List<ChatInfo>>> call = Api.getInstance().service.getChatList(pageIndex, pageSize);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<ChatInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<ChatInfo>>> call, Response<BaseModel<List<ChatInfo>>> response) {
                mRefreshLayout.onComplete();
                BaseModel<List<ChatInfo>> result = response.body();
                if (response.isSuccessful() && result != null) {
                    if (TextUtils.equals(result.responseCode, "00")) {
                        showContentView();
                        mAdapter.refreshView(isRefresh, result.responseData);
                        setLoadMore(result.responseData != null && result.responseData.size() >= pageSize);
                    } else if (TextUtils.equals(result.responseCode, "200")) {
                        // On a later page "200" only means there is no more.
                        if (isRefresh) {
                            mAdapter.refreshView(true, null);
                            showEmptyView("暂无动态");
                        }
                        setLoadMore(false);
                    } else {
                        ToastUtils.showToast(mContext, result.responseMessage);
                    }
                } else {
                    showErrorView("未查询到数据");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<ChatInfo>>> call, Throwable t) {
                mRefreshLayout.onComplete();
                if (mAdapter.isEmpty()) {
                    showErrorView("服务器连接失败");
                } else {
                    ToastUtils.showToast(mContext, "服务器连接失败");
                }
            }
        });
    }

    private static class ChatAdapter extends CommonAdapter<ChatInfo> {

        ChatAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, ChatInfo info, int position) {
            holder.setText(R.id.chat_name, info.nickName != null ? info.nickName : "");
            holder.setText(R.id.chat_time, info.creationTime != null ? Utils.transDate(info.creationTime) : "");
            holder.setText(R.id.chat_content, info.content != null ? info.content : "");
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_chat;
        }
    }
}
