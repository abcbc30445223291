/*
 * Starts an Alipay payment through a builder: the caller supplies the activity, the signed order
 * string and a listener, then calls pay(). pay() runs the blocking PayTask.payV2 call on a new
 * thread and posts the result map back to the main looper, so the listener always runs on the UI
 * thread.
 */
package com.talnevo.bus.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs the payment SDK on a worker thread and hands its answer to the listener on the main thread.
 */
public class AliPay {

    public static class Builder {

        /**
         * resultStatus 9000 means paid; resultSign carries the SDK's memo.
         */
        public interface PayCallBackListener {
            void onPayCallBack(int resultStatus, String result, String resultSign);
        }

        private final Activity mActivity;
        private String mOrderInfo;
        private PayCallBackListener mListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setOrderInfo(String orderInfo) {
            mOrderInfo = orderInfo;
            return this;
        }

        public Builder setPayCallBackListener(PayCallBackListener listener) {
            mListener = listener;
            return this;
        }

        public void pay() {
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the user leaves the payment UI, which is why it runs off
                    // the main thread; the true flag lets the SDK show its own loading view.
                    final Map<String, String> result = new PayTask(mActivity).payV2(mOrderInfo, true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // resultStatus arrives as a numeric string and is parsed here, e.g.
                            // "9000" becomes 9000.
                            mListener.onPayCallBack(Integer.parseInt(result.get("resultStatus")),
                                    result.get("result"), result.get("memo"));
                        }
                    });
                }
            }).start();
        }
    }
}
