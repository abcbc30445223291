/*
 * Pays a ticket order in two steps: ticketPay asks the server for a signed order string, and only
 * on responseCode "00" with non-empty data does that string go to AliPay, whose listener then
 * reports the real outcome. Every other path, including network failure, reports status 4000 to
 * the same listener, so callers handle one callback either way.
 */
package com.talnevo.bus.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.talnevo.bus.api.Api;
import com.talnevo.bus.model.BaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays an order: the server signs the order string, the payment SDK takes it.
 */
public class PayHelper {

    /**
     * Status given to the listener when no payment could be started.
     */
    private static final int PAY_FAILED = 4000;

    public static void payTicket(final Activity activity, String orderId, final AliPay.Builder.PayCallBackListener listener) {
        Api.getInstance().service.ticketPay(orderId, 1).enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                BaseModel<String> body = response.body();
                if (body != null && TextUtils.equals(body.responseCode, "00") && !TextUtils.isEmpty(body.responseData)) {
                    new AliPay.Builder(activity)
                            .setOrderInfo(body.responseData)
                            .setPayCallBackListener(listener)
                            .pay();
                } else {
                    // A missing body gets a fixed retry message; otherwise the server's own
                    // responseMessage is passed on.
                    listener.onPayCallBack(PAY_FAILED, "", body != null ? body.responseMessage : "支付请求失败,请重试!");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                listener.onPayCallBack(PAY_FAILED, "", "支付请求失败,请检查网络!");
            }
        });
    }
}
