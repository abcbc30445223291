/*
 * Titles the screen and loads posts page by page through RefreshActivity, binding each to its
 * author, time and text. Only paging drives the request; no filter is sent.
 */
package com.talnevo.bus.ui.real.chat;

import android.content.Context;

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
        // pageIndex and pageSize come from RefreshActivity.
        Call<BaseModel<List<ChatInfo>>> call = Api.getInstance().service.getChatList(pageIndex, pageSize);
        putCall(call);
        // The empty text is shown when the request returns no posts.
        call.enqueue(new PageCallback<ChatInfo>(isRefresh, "暂无动态"));
    }

    private static class ChatAdapter extends CommonAdapter<ChatInfo> {

        ChatAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, ChatInfo info, int position) {
            // Null fields show blank, and the time goes through Utils.transDate only when it is
            // present.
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
