/*
 * Shows the messages of one message category that is passed in the launching Intent. initData
 * reads the category name and id from the Intent extras and uses the name as the screen title.
 * configView sets up a vertical RecyclerView and calls initRecycleData, which builds the request
 * from messageId, so initData has to have run first. The list is fetched asynchronously through
 * Retrofit, and the call is handed to putCall. A response with code "00" fills the inner adapter,
 * which draws every row with one icon chosen from the category name and opens the detail screen
 * when a row is tapped.
 */
package com.talnevo.bus.ui;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends HeadActivity {
    /**
     * Log tag used by both the success and the failure callback.
     */
    private String TAG = "MessageActivity";
    /**
     * Latest list from the server; the first successful response passes it to the adapter's
     * constructor.
     */
    private List<MessageClassifyBean> mDatas;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Starts as "" but initData overwrites it with getStringExtra, which returns null when the
     * extra is absent; convert checks for that null.
     */
    String messageType = "";
    String messageId = "";
    private MessageTypeListAdapter mAdapter;

    @Override
    public void initData() {
        messageType = getIntent().getStringExtra("message_type"); //传递过来的消息类型名称
        setTitle(messageType);
        messageId = getIntent().getStringExtra("message_id");  //传递过来的消息类型id
    }

    @Override
    public void configView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        initRecycleData();

    }

    /**
     * With an empty id it shows a toast and sends no request; otherwise it enqueues the call, so
     * the result arrives later in onResponse or onFailure rather than before this method returns.
     */
    private void initRecycleData() {
        if (messageId.equals("")) {
            ToastUtils.showToast(mContext, "获取的消息类型id为空");
            return;
        }

        Call<BaseModel<List<MessageClassifyBean>>> listCall = Api.getInstance().service.getMessageList(messageId);
        listCall.enqueue(new Callback<BaseModel<List<MessageClassifyBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<MessageClassifyBean>>> call, Response<BaseModel<List<MessageClassifyBean>>> response) {
                BaseModel<List<MessageClassifyBean>> body = response.body();
                Log.d(TAG, "getMessageList成功=---" + response.toString());
                if (response.isSuccessful() && body != null) {
                    // Only the response code "00" counts as success; any other code shows the
                    // server's responseMessage instead.
                    if (TextUtils.equals(body.responseCode, "00")) {
                        mDatas = body.responseData;
                        // The first success creates the adapter and attaches it to the
                        // RecyclerView; later successes only notify the adapter that already
                        // exists.
                        if (mAdapter == null) {
                            mAdapter = new MessageTypeListAdapter(mContext, mDatas);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                } else {
                    // Covers both an HTTP error status and a successful status with no parsed
                    // body.
                    ToastUtils.showToast(mContext, "暂无数据");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<MessageClassifyBean>>> call, Throwable t) {
                Log.d(TAG, "getMessageList报错--" + t.toString());
                ToastUtils.showToast(mContext, "消息类型列表请求失败");
            }
        });
        putCall(listCall);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void requestData() {

    }

    /**
     * Every row's icon is picked from the activity's messageType, not from the row's own bean, so
     * all rows in one screen get the same icon.
     */
    private class MessageTypeListAdapter extends CommonAdapter<MessageClassifyBean> {

        public MessageTypeListAdapter(Context context, List<MessageClassifyBean> mDatas) {
            super(context, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, final MessageClassifyBean messageClassifyBean, int position) {
            // A null title is shown as an empty row text rather than "null".
            holder.setText(R.id.message_Name, messageClassifyBean.getTitle() != null ? messageClassifyBean.getTitle() : "");
            // When no message_type extra was passed, this block is skipped and convert sets no
            // icon at all.
            if (messageType != null) {
                switch (messageType) {
                    case "失物招领":
                        holder.setImageResource(R.id.image, R.drawable.notice_zhaoling);
                        break;
                    case "改道信息":
                        holder.setImageResource(R.id.image, R.drawable.notice_gaidao);
                        break;
                    // Two of the category labels map to the same drawable; any label not listed
                    // falls back to the default drawable.
                    case "弹出提示":
                        holder.setImageResource(R.id.image, R.drawable.notice_gaidao);
                        break;
                    default:
                        holder.setImageResource(R.id.image, R.drawable.notice_gonggao);
                        break;
                }
            }

            // The click handler captures this row's final bean, so a tap opens the message that
            // was bound here.
            holder.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchUtils.launchMessageDetail(mContext, messageClassifyBean);
                }
            });
        }


        @Override
        public int getLayoutId() {
            return R.layout.messagetype_item;
        }

    }
}
