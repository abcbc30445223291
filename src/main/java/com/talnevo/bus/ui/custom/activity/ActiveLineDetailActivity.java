/*
 * Shows one special line's introduction and schedule, and lets the user buy it or call customer
 * service. initData reads the line id from the launching intent, and requestData uses that id to
 * fetch the detail. A successful response fills the two text views from HTML and keeps the detail
 * in mActiveDetail. The buy click only moves on to the order screen once that detail has loaded.
 */
package com.talnevo.bus.ui.custom.activity;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.manager.ActivityStackManager;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.ActiveLineDetail;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.utils.LaunchUtils;
import com.iflytek.iflyapp.annotation.aspect.CheckLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveLineDetailActivity extends HeadActivity {

    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.arrange)
    TextView arrange;

    /**
     * Line id taken from the active_line_id extra. It is -1 when the extra is absent, and that
     * value is still sent to the server.
     */
    private int mId;

    private ActiveLineDetail mActiveDetail;

    private Call<BaseModel<ActiveLineDetail>> call;

    @Override
    public int getLayoutId() {
        return R.layout.activeline_detail_activity;
    }

    @Override
    public void configView() {
        setTitle("专线详情");
    }

    @Override
    public void initData() {
        mId = getIntent().getIntExtra("active_line_id", -1);
    }

    @Override
    public void requestData() {

        call = Api.getInstance().service.getActiveLineDetailById(mId);
        putCall(call);

        call.enqueue(new Callback<BaseModel<ActiveLineDetail>>() {
            @Override
            public void onResponse(Call<BaseModel<ActiveLineDetail>> call, Response<BaseModel<ActiveLineDetail>> response) {

                BaseModel<ActiveLineDetail> baseModel = response.body();

                // A successful HTTP status with no parseable body falls through to the generic
                // error view, not the empty view.
                if (response.isSuccessful() && baseModel != null) {
                    // Only responseCode "00" reaches the data path. Any other code shows the
                    // server's own message.
                    if (TextUtils.equals(baseModel.responseCode, "00")) {

                        // Code "00" with no data is treated as an empty result rather than an
                        // error.
                        if (baseModel.responseData == null) {
                            showEmptyView();
                        } else {
                            setData(baseModel.responseData);
                        }

                    } else {
                        showErrorView(baseModel.responseMessage);
                    }
                } else {
                    showErrorView();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<ActiveLineDetail>> call, Throwable t) {
                showErrorView("服务器请求失败");
            }
        });

    }

    private void setData(ActiveLineDetail responseData) {
        mActiveDetail = responseData;
        // Both fields are rendered as HTML, so markup in the server text becomes formatting in the
        // views.
        introduce.setText(Html.fromHtml(responseData.introduce));
        arrange.setText(Html.fromHtml(responseData.arrange));
    }

    @OnClick(R.id.buy)
    @CheckLogin
    public void onViewClicked() {

        // Not logged in: send the user to the login screen instead of ordering
        if (!UserManager.getInstance().isLogin()) {
            LaunchUtils.launchLoginGoMain(ActivityStackManager.getInstance().getTopActivity());
            return;
        }

        // mActiveDetail is set only by setData. Until a load succeeds it stays null, and a tap on
        // buy does nothing.
        if (mActiveDetail != null) {
            LaunchUtils.launchActiveLineOrder(mContext, mActiveDetail);
        }
    }

    @OnClick(R.id.customer_layout)
    public void callPhone() {
        LaunchUtils.launchCallPhone(mContext, "13000000000");
    }
}
