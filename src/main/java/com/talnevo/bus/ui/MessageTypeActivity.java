/*
 * Shows the convenience-service message categories fetched from the server, each with a name and
 * an icon, and opens a category's messages when its row is tapped. configView prepares the
 * RecyclerView and starts an asynchronous Retrofit request. The callback accepts the data only
 * when the HTTP call succeeded, the body is present and responseCode is "00"; otherwise it shows a
 * toast. MessageTypeAdapter renders each MessageTypeInfo and passes its name and id to
 * LaunchUtils.launchMessage.
 */
package com.talnevo.bus.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.MessageTypeInfo;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageTypeActivity extends HeadActivity {

    private static final String TAG ="MessageTypeActivity" ;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MessageTypeAdapter mAdapter;
    /**
     * Categories from the last accepted response; null until one arrives.
     */
    private List<MessageTypeInfo> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.message_type_act;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void configView() {
        // The layout manager and animator are set before the request, so rows can appear as soon
        // as the adapter is attached.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        headTitle.setText("便民服务");
        initRecyclerView();

    }

    /**
     * 初始化Recyclerview
     */
    private void initRecyclerView() {
        //初始化请求便民服务类型
        Call<BaseModel<List<MessageTypeInfo>>> typeCall = Api.getInstance().service.getMessageType();
        // On Android, Retrofit delivers onResponse and onFailure on the main thread, so the
        // callback can touch the adapter and show toasts directly.
        typeCall.enqueue(new Callback<BaseModel<List<MessageTypeInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<MessageTypeInfo>>> call, Response<BaseModel<List<MessageTypeInfo>>> response) {
                BaseModel<List<MessageTypeInfo>> body = response.body();
                Log.d(TAG, "getMessageType成功=---"+ response.toString() );
                // A non-2xx response or an empty body counts as nothing found; an HTTP success
                // with any code other than "00" shows the server's own responseMessage instead.
                if (response.isSuccessful()&&body!=null){
                    if(TextUtils.equals(body.responseCode,"00")){
                        mDatas = body.responseData;
                        // The first accepted response creates and attaches the adapter; a later
                        // one only asks the existing adapter to redraw.
                        if (mAdapter == null) {
                            //给RecyclerView设置adapter
                            mAdapter = new MessageTypeAdapter(mContext, mDatas);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            //更新recyclerview 的adapter
                            mAdapter.notifyDataSetChanged();
                        }
                    }else {
                        ToastUtils.showToast(mContext,body.responseMessage);
                    }

                }else {
                    ToastUtils.showToast(mContext,"未查询到消息");
                }

            }

            @Override
            public void onFailure(Call<BaseModel<List<MessageTypeInfo>>> call, Throwable t) {
                Log.d(TAG, "getMessageType报错--"+ t.toString() );
                ToastUtils.showToast(mContext,"消息类型请求失败");
            }
        });
        // Passes the pending call to the inherited putCall.
        putCall(typeCall);
    }



    private class MessageTypeAdapter extends CommonAdapter<MessageTypeInfo>{
        public MessageTypeAdapter(Context context, List<MessageTypeInfo> datas) {
            super(context, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final MessageTypeInfo messageTypeInfo, int position) {
            // A missing name is shown as empty text and leaves the icon as it was. The two named
            // categories get their own icons, and every other name gets the general notice icon.
            holder.setText(R.id.message_typeName, messageTypeInfo.getTypeName()!=null?messageTypeInfo.getTypeName():"");
            if(messageTypeInfo.getTypeName()!=null){
                switch (messageTypeInfo.getTypeName()) {
                    case "失物招领":
                        holder.setImageResource(R.id.image, R.drawable.notice_zhaoling);
                        break;
                    case "改道信息":
                        holder.setImageResource(R.id.image, R.drawable.notice_gaidao);
                        break;

                    default:
                        holder.setImageResource(R.id.image, R.drawable.notice_gonggao);
                        break;
                }
            }
        holder.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to "消息" as the title and an empty id string when either value is
                // null; the id is turned into text by string concatenation.
                LaunchUtils.launchMessage(mContext,messageTypeInfo.getTypeName()!=null?messageTypeInfo.getTypeName():"消息",messageTypeInfo.getId()!=null?messageTypeInfo.getId()+"":"");
            }
        });
        }

        @Override
        public int getLayoutId() {
            return R.layout.service_messagetype_item;
        }
    }
}
