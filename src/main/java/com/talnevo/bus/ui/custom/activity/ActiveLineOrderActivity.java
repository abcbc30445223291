/*
 * Lets the user order seats on the special line passed in the intent, then starts payment for that
 * order. initData reads the line detail, and configView shows its name, price, date and end stops
 * and sets the passenger count to 1. configView reads that detail, so it relies on initData having
 * run first. The submit click validates the count, and onSubmitOrder then asks the server for an
 * order id. A non-empty id is handed to PayHelper with this activity as listener, so the result
 * arrives in onPayCallBack.
 */
package com.talnevo.bus.ui.custom.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.ActiveLineDetail;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.SiteInfo;
import com.talnevo.bus.pay.AliPay;
import com.talnevo.bus.pay.PayHelper;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveLineOrderActivity extends HeadActivity implements AliPay.Builder.PayCallBackListener {

    @BindView(R.id.active_name)
    TextView activeName;
    @BindView(R.id.active_price)
    TextView activePrice;
    @BindView(R.id.active_time)
    TextView activeTime;
    @BindView(R.id.up_station_name)
    TextView upStationName;
    @BindView(R.id.down_station_name)
    TextView downStationName;
    @BindView(R.id.person_count)
    EditText personCount;

    private ActiveLineDetail mActiveLineDetail;

    /**
     * First and last stop of the line. Both stay null when the line has fewer than two stops.
     */
    private SiteInfo upSite, downSite;

    @Override
    public int getLayoutId() {
        return R.layout.activeline_order_activity;
    }

    @Override
    public void initData() {
        // configView reads this without a null check, so the active_line_detail extra must be
        // present when the activity is launched.
        mActiveLineDetail = (ActiveLineDetail) getIntent().getSerializableExtra("active_line_detail");
    }

    @Override
    public void configView() {

        setTitle("立即购买");

        activeName.setText(mActiveLineDetail.name);
        activePrice.setText("￥" + mActiveLineDetail.price);
        activeTime.setText(mActiveLineDetail.startDate);

        List<SiteInfo> sites = mActiveLineDetail.sites;

        // With one stop or none, the station labels keep their layout text. With three stops A, B,
        // C, the up label shows A, the down label shows C, and B is not shown.
        if (sites != null && sites.size() > 1) {

            upSite = sites.get(0);
            downSite = sites.get(sites.size() - 1);

            upStationName.setText(upSite.name);
            downStationName.setText(downSite.name);
        }

        personCount.setText("1");
    }

    @Override
    public void requestData() {

    }

    @OnClick(R.id.submit_order)
    public void onViewClicked() {

        // An empty field is rejected here, before any parsing is attempted.
        if (TextUtils.isEmpty(personCount.getText().toString())) {
            ToastUtils.showToast(mContext, "请输入乘车人数！");
            personCount.requestFocus();
            return;
        }

        int peopleCount = 0;

        try {
            // Text that is not a whole int, such as "2.5" or a value beyond int range, lands in
            // the catch. Zero or negative numbers pass unchanged to the order request.
            peopleCount = Integer.parseInt(personCount.getText().toString());
        } catch (Exception e) {
            ToastUtils.showToast(mContext, "请输入正确的数字！");
            personCount.requestFocus();
            return;
        }

        onSubmitOrder(peopleCount);
    }

    //提交订单
    private void onSubmitOrder(int peopleCount) {

        //显示对话框
        showProgressDialog("订单提交中");

        // The order request sends only the first stop's id, so one stop is enough here, even
        // though configView needs two stops to fill the labels.
        List<SiteInfo> sites = mActiveLineDetail.sites;

        if (sites == null || sites.isEmpty()) {
            dimissProgressDialog();
            ToastUtils.showToast(mContext, "该线路没有起始站点，无法购买");
        } else {

            // The progress dialog is dismissed on every branch; after payment starts, onPayCallBack
            // dismisses it.
            Call<BaseModel<String>> call = Api.getInstance().service.getActiveOrderId(mActiveLineDetail.id, sites.get(0).id, peopleCount);
            putCall(call);
            call.enqueue(new Callback<BaseModel<String>>() {
                @Override
                public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {

                    if (response.isSuccessful()) {
                        BaseModel<String> baseModel = response.body();

                        if (baseModel != null) {
                            if (TextUtils.equals(baseModel.responseCode, "00")) {
                                String orderId = baseModel.responseData;

                                // Code "00" with an empty order id is handled as a failure and
                                // shows the server message instead of starting payment.
                                if (!TextUtils.isEmpty(orderId)) {
                                    PayHelper.payTicket(ActiveLineOrderActivity.this, orderId, ActiveLineOrderActivity.this);
                                } else {
                                    dimissProgressDialog();
                                    ToastUtils.showToast(mContext, baseModel.responseMessage);
                                }

                            } else if (TextUtils.equals(baseModel.responseCode, "300")) {
                                // Code "300" closes this screen and opens the login flow instead
                                // of showing a message.
                                dimissProgressDialog();
                                finish();
                                LaunchUtils.launchLoginGoMain(mContext);
                            } else {
                                dimissProgressDialog();
                                ToastUtils.showToast(mContext, baseModel.responseMessage);
                            }

                        } else {
                            dimissProgressDialog();
                            ToastUtils.showToast(mContext, "数据解析失败,请重试!");
                        }

                    } else {
                        dimissProgressDialog();
                        ToastUtils.showToast(mContext, "服务器请求失败,请重试!");
                    }
                }

                @Override
                public void onFailure(Call<BaseModel<String>> call, Throwable t) {

                    dimissProgressDialog();
                    ToastUtils.showToast(mContext, "服务器请求失败,请检查网络!");
                }
            });
        }
    }

    @Override
    public void onPayCallBack(int resultStatus, String result, String resultSign) {
        // Every pay result closes the dialog that stayed open while payment ran, and the result
        // text is shown as a toast.
        dimissProgressDialog();

        ToastUtils.showToast(mContext, resultSign);

        // Only status 9000 closes the screen. Any other status leaves the order form open for
        // another attempt.
        if (resultStatus == 9000) {
            finish();
        }
    }
}
