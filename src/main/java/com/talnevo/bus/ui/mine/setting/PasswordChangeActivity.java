/*
 * Lets the user change their password. Three fields are bound by
 * PasswordChangeActivity_ViewBinding, and a tap on submit runs validation first. Only when check
 * passes is the change request sent. A server code of "00" sends the user to login and closes this
 * screen. Any other outcome shows a toast.
 */
package com.talnevo.bus.ui.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.utils.LaunchUtils;
import com.iflytek.iflyapp.annotation.aspect.SingleClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明:   修改密码
 */
public class PasswordChangeActivity extends HeadActivity {

    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.reset_password)
    EditText resetPassword;

    @Override
    public int getLayoutId() {
        return R.layout.password_change_activity;
    }

    @Override
    public void configView() {
        setTitle("修改密码");
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.submit})
    @SingleClick
    public void onViewClicked(View view) {
        // Only the submit id is registered in @OnClick, so this switch has a single case.
        switch (view.getId()) {
            case R.id.submit:
                changePassword();
                break;

        }
    }

    private void changePassword() {
        if (!check()){
            return;
        }


        // All three fields are sent as typed, including the confirmation. No token is passed here,
        // unlike the collection list request.
        Call<BaseModel<String>> call = Api.getInstance().service.changePassword(
                  oldPassword.getText().toString(),
                newPassword.getText().toString(),
                resetPassword.getText().toString()
        );
        call.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                BaseModel<String> baseModel = response.body();
                // A missing body, such as on a non-2xx response, only toasts.
                if (baseModel == null) {
                    ToastUtils.showToast(mContext, "服务器请求失败,请重试!");
                    return;
                }
                // "00" is the only success code. The user must log in again, and finish() removes
                // this screen from the back stack.
                if(baseModel.responseCode.equals("00")){
                    ToastUtils.showToast(mContext,"修改成功,请重新登录!");
                    LaunchUtils.launchLoginGoMain(mContext);
                    finish();
                }else {
                    ToastUtils.showToast(mContext, baseModel.responseMessage);

                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
        // The call is registered after it has been enqueued.
        putCall(call);
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and moves focus. The
     * confirmation field has no emptiness check of its own, so new "abc" with an empty
     * confirmation fails as a mismatch, and focus goes to the new-password field.
     */
    private boolean check() {
        if(TextUtils.isEmpty(oldPassword.getText())){
            ToastUtils.showToast(mContext, "请输入原始密码！");
            oldPassword.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(newPassword.getText())){
            ToastUtils.showToast(mContext, "请输入新密码！");
            newPassword.requestFocus();
            return false;
        }
        // TextUtils.equals compares character content, so two different Editable objects with the
        // same text count as equal.
        if (!TextUtils.equals(newPassword.getText(), resetPassword.getText())){
            ToastUtils.showToast(mContext, "新密码两次输入不同！");
            newPassword.requestFocus();
            return false;
        }


        return true;
    }
}
