/*
 * Charter request form: configView finds three text fields and wires the submit button to
 * submit(), which trims each input, stops at the first empty one with a toast, then posts the
 * three values as a map through submitChartered. A progress dialog covers the request and is
 * dismissed on both reply and failure, and the outcome is shown only as a toast.
 */
package com.talnevo.bus.ui.custom.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Charter request: start station, destination and departure time ("yyyy-MM-dd HH:mm") go to
 * submitChartered under the keys getDemand uses; the server's message is shown.
 */
public class CharterActivity extends HeadActivity {

    private EditText startEdit;
    private EditText endEdit;
    private EditText timeEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charter;
    }

    @Override
    public void configView() {
        setTitle("包车");
        startEdit = findViewById(R.id.charter_start);
        endEdit = findViewById(R.id.charter_end);
        timeEdit = findViewById(R.id.charter_time);
        findViewById(R.id.charter_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The checks run in field order, so with start and end both empty only the start prompt shows.
     */
    private void submit() {
        String start = startEdit.getText().toString().trim();
        String end = endEdit.getText().toString().trim();
        String time = timeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(start)) {
            ToastUtils.showToast(mContext, "请输入出发地");
            return;
        }
        if (TextUtils.isEmpty(end)) {
            ToastUtils.showToast(mContext, "请输入目的地");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showToast(mContext, "请输入出发时间");
            return;
        }
        // The time text goes to the server as typed; nothing here checks its format.
        Map<String, String> map = new HashMap<>();
        map.put("StartingStation", start);
        map.put("TerminalStation", end);
        map.put("StartTime", time);
        showProgressDialog("提交中...");
        Call<BaseModel<JSONObject>> call = Api.getInstance().service.submitChartered(map);
        putCall(call);
        call.enqueue(new Callback<BaseModel<JSONObject>>() {
            @Override
            public void onResponse(Call<BaseModel<JSONObject>> call, Response<BaseModel<JSONObject>> response) {
                // The dialog is dismissed first, so it never outlives the request whatever the
                // outcome.
                dimissProgressDialog();
                BaseModel<JSONObject> body = response.body();
                // Any parsed 2xx body shows the server's message, success or not; a non-2xx reply
                // or empty body shows the HTTP status message instead.
                if (response.isSuccessful() && body != null) {
                    ToastUtils.showToast(mContext, body.responseMessage);
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<JSONObject>> call, Throwable t) {
                dimissProgressDialog();
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }

    @Override
    public void requestData() {

    }
}
