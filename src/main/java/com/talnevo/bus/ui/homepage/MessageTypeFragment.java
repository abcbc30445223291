/*
 * Shows a vertical list of message categories fetched from the server and opens a message screen
 * for the tapped one. configView sets up the RecyclerView that onCreateView bound, then starts the
 * asynchronous fetch. The Retrofit callback stores the reply in mDatas and either creates the
 * adapter or refreshes it. The adapter renders each category's name and icon, and a tap launches
 * the detail screen. mAdapter is shared between the callback and onDestroyView, which nulls it so
 * that the next view gets a fresh adapter.
 */
package com.talnevo.bus.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.MessageTypeInfo;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageTypeFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    /**
     * Holds the list from the latest successful reply; this is the list handed to the adapter when
     * the adapter is built.
     */
    private List<MessageTypeInfo>mDatas;
    private  MessageTypeAdapter mAdapter;
    private String TAG = "MessageTypeFragment";
    @Override
    public void configView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(manager);
        // With nested scrolling off, the RecyclerView does not join a nested-scrolling parent's
        // scroll coordination.
        mRecyclerView.setNestedScrollingEnabled(false);
        initRecyclerView();
    }
    private void initRecyclerView() {
        // The call is enqueued rather than executed, so configView returns at once and the
        // callback methods run later, on the main thread on Android.
        Call<BaseModel<List<MessageTypeInfo>>> call = Api.getInstance().service.getMessageType();
        call.enqueue(new Callback<BaseModel<List<MessageTypeInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<MessageTypeInfo>>> call, Response<BaseModel<List<MessageTypeInfo>>> response) {
                BaseModel<List<MessageTypeInfo>> baseModel = response.body();
                Log.d(TAG,"getMessageType成功=---"+response.toString());
                // A reply is usable only when the HTTP status is 2xx and a body was parsed; a 2xx
                // reply with no body falls through to the generic toast below.
                if(response.isSuccessful()&&baseModel != null){
                    // The server reports success inside the body with responseCode "00"; any other
                    // code shows the server's own responseMessage and leaves the list unchanged.
                    if(TextUtils.equals(baseModel.responseCode,"00")){
                        mDatas = baseModel.responseData;
                        // The adapter is created and attached on the first successful reply for
                        // each view (onDestroyView drops it). Later replies only call
                        // notifyDataSetChanged.
                        if (mAdapter == null){
                            mAdapter = new MessageTypeAdapter(mContext,mDatas);
                            mRecyclerView.setAdapter(mAdapter);
                        }else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }else{
                        ToastUtils.showToast(mContext, baseModel.responseMessage);
                    }
                }else{
                    ToastUtils.showToast(mContext, "未查询到消息");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<MessageTypeInfo>>> call, Throwable t) {
                // Network errors and failures while reading the response end here; no retry is
                // made and the list keeps whatever it showed before.
                Log.d(TAG,"getMessageType报错--"+t.toString());
                ToastUtils.showToast(mContext, "消息类型请求失败");
            }
        });
        putCall(call);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills mRecyclerView from the view the base class inflated; the returned
        // Unbinder is kept so onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The old adapter was attached to the destroyed RecyclerView, so clearing it makes the
        // next successful reply build and attach a new one.
        mAdapter = null;
    }

    @Override
    public void requestData() {

    }
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.service_cusmine_fragment;
    }


    private class MessageTypeAdapter extends CommonAdapter<MessageTypeInfo> {
        public MessageTypeAdapter(Context context, List<MessageTypeInfo> list) {
            super(context, list);
        }
        @Override
        public int getLayoutId() {
            return R.layout.service_messagetype_item;
        }

        @Override
        protected void convert(ViewHolder holder, final MessageTypeInfo messageTypeInfo, int position) {
            // A null typeName shows as empty text and skips the icon switch below, so this method
            // sets no icon for that row.
            holder.setText(R.id.message_typeName,messageTypeInfo.getTypeName()!=null?messageTypeInfo.getTypeName():"");
            if(messageTypeInfo.getTypeName()!=null){
                // Two fixed names get their own drawables; any other non-null name gets
                // notice_gonggao.
                switch (messageTypeInfo.getTypeName()){
                    case "改道信息":
                        holder.setImageResource(R.id.image,R.drawable.notice_gaidao);
                        break;
                    case "失物招领":
                        holder.setImageResource(R.id.image,R.drawable.notice_zhaoling);
                        break;
                    default:
                        holder.setImageResource(R.id.image,R.drawable.notice_gonggao);
                        break;
                }
            }
            holder.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes the name, or a fixed fallback label when the name is null,
                    // and the id as text: an id of 7 becomes "7" and a null id becomes the empty
                    // string.
                    LaunchUtils.launchMessage(mContext,messageTypeInfo.getTypeName()!=null?messageTypeInfo.getTypeName():"消息",messageTypeInfo.getId()!=null?(messageTypeInfo.getId()+""):"");
                }
            });
        }
    }
}
