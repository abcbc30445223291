/*
 * A one-tap warning screen whose call button places a phone call, guarded by the CALL_PHONE
 * runtime permission. Clicks reach onViewClicked through OneWarning_ViewBinding. The call button
 * goes through OneWarningPermissionsDispatcher, which calls callBus when the permission is held or
 * granted, shoWhy when a rationale is due, and showDenied or showNotAsk after a refusal. The
 * dialogs opened by those callbacks share the materialDialog field, and closeMaterialDialog runs
 * before each new dialog and in onDestroy, so at most one of them is open.
 */
package com.talnevo.bus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cr.framework.permission.PermissionUtils;
import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class OneWarning extends HeadActivity {
    @Override
    public void configView() {
        setTitle("一键预警");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_warning;

    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing, so it is not left attached to a window that is being
        // destroyed.
        closeMaterialDialog();
    }

    @OnClick({R.id.call_transportation, R.id.call_ycbus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_ycbus:
                // callBus is not called directly here; the dispatcher first checks CALL_PHONE and
                // asks for it if needed.
                OneWarningPermissionsDispatcher.callBusWithCheck(this);
                break;
            case R.id.call_transportation:
                break;
        }
    }

    @NeedsPermission({Manifest.permission.CALL_PHONE})
    public void callBus() {
        // ACTION_CALL starts the call without opening the dialer first, which is why CALL_PHONE
        // must already be granted.
        Intent cell = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "0100 0000000"));
        startActivity(cell);
    }

    @OnPermissionDenied({Manifest.permission.CALL_PHONE})
    public void showDenied() {
        ToastUtils.showToast(mContext, "电话权限未获取到~");
    }

    @OnShowRationale({Manifest.permission.CALL_PHONE})
    public void shoWhy(PermissionRequest request) {
        closeMaterialDialog();
        materialDialog = new MaterialDialog.Builder(mContext)
                .title("权限申请")
                .content("使用该功能需要开启电话权限")
                .positiveText("知道了")
                .onPositive((dialog, which) -> request.proceed())
                .show();
    }

    @OnNeverAskAgain({Manifest.permission.CALL_PHONE})
    public void showNotAsk() {
        // After "never ask again" the system prompt no longer appears, so this dialog offers the
        // app settings page instead.
        closeMaterialDialog();
        materialDialog = new MaterialDialog.Builder(mContext)
                .content("使用该功能需要开启电话权限")
                .negativeText("取消")
                .negativeColor(Color.GRAY)
                .positiveText("去设置")
                .onPositive((dialog, which) -> PermissionUtils.startAppSettings(mContext))
                .show();

    }

    private MaterialDialog materialDialog;

    /**
     * The field is cleared even when the dialog is not showing, so no stale dialog reference is
     * kept.
     */
    private void closeMaterialDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
        materialDialog = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result has to be forwarded here; without it, callBus never runs after the user
        // grants the permission.
        OneWarningPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
