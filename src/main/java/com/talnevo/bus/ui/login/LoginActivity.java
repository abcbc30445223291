/*
 * Reads the phone and password fields, rejects blank input with a toast, and sends one login call
 * with a progress dialog showing. The callback sorts the reply three ways: an HTTP failure shows
 * the HTTP message, a server refusal shows the server's message, and success hands the user to
 * UserManager before the screen closes. Network errors show a generic connection toast. configView
 * must run before login(), since it looks up the edit fields that login() reads.
 */
package com.talnevo.bus.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.utils.LaunchUtils;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone and password login. On success the user is saved, "login_refresh" is posted with the
 * token, and the screen closes, opening the main screen first when "go_main" is set.
 */
public class LoginActivity extends HeadActivity {

    /**
     * Both are looked up in configView and stay null until then.
     */
    private EditText phoneEdit;
    private EditText passwordEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void configView() {
        setTitle("登录");
        phoneEdit = findViewById(R.id.login_phone);
        passwordEdit = findViewById(R.id.login_password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Input is trimmed first, so a field holding only spaces counts as empty.
     */
    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Phone is checked before password, so at most one toast appears per tap.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(mContext, "请输入密码");
            return;
        }
        showProgressDialog("登录中...");
        Call<BaseModel<UserInfo>> call = Api.getInstance().service.login(phone, password);
        // The call is handed to the base activity with putCall before enqueue.
        putCall(call);
        call.enqueue(new Callback<BaseModel<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<UserInfo>> call, Response<BaseModel<UserInfo>> response) {
                dimissProgressDialog();
                BaseModel<UserInfo> body = response.body();
                // A body can be null even on HTTP 200, so both conditions are needed before
                // reading it.
                if (response.isSuccessful() && body != null) {
                    // Success needs response code "00" and a non-null user; "00" with null data
                    // falls to the else branch and shows responseMessage.
                    if (TextUtils.equals(body.responseCode, "00") && body.responseData != null) {
                        UserManager.getInstance().saveUser(body.responseData);
                        EventBus.getDefault().post(body.responseData.token, "login_refresh");
                        // The extra defaults to false, so without it the screen just closes back
                        // to whatever opened it.
                        if (getIntent().getBooleanExtra("go_main", false)) {
                            LaunchUtils.launchMain(mContext);
                        }
                        finish();
                    } else {
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserInfo>> call, Throwable t) {
                // The dialog is dismissed on every path so a failed request never leaves it
                // showing.
                dimissProgressDialog();
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }

    @Override
    public void requestData() {

    }
}
