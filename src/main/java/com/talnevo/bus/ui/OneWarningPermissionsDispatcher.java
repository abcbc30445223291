/*
 * Routes the CALL_PHONE check for OneWarning. callBusWithCheck calls callBus at once if the
 * permission is held, shows the rationale dialog if one is due, and otherwise requests the
 * permission with code 5. onRequestPermissionsResult, which OneWarning forwards, turns the
 * system's answer into a call to callBus, showDenied or showNotAsk.
 */
package com.talnevo.bus.ui;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class OneWarningPermissionsDispatcher {
    private static final String[] PERMISSION_CALLBUS = new String[]{Manifest.permission.CALL_PHONE};

    /**
     * Identifies this request when the result comes back; results with any other code are ignored.
     */
    private static final int REQUEST_CALLBUS = 5;

    /**
     * Private constructor: only the static methods are used.
     */
    private OneWarningPermissionsDispatcher() {
    }

    static void callBusWithCheck(@NonNull OneWarning target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLBUS)) {
            target.callBus();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLBUS)) {
                target.shoWhy(new CallBusPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CALLBUS, REQUEST_CALLBUS);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull OneWarning target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLBUS:
                // When the target SDK is below 23, grantResults are not consulted and the actual
                // permission state decides the outcome.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLBUS))) {
                    target.showDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callBus();
                } else {
                    // The permission was denied and no rationale is due any more, which is treated
                    // as "never ask again".
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLBUS)) {
                        target.showNotAsk();
                    } else {
                        target.showDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly, so a request kept by a dialog callback does not keep a destroyed
     * activity alive; once the activity is gone, proceed and cancel do nothing.
     */
    private static final class CallBusPermissionRequest implements PermissionRequest {
        private final WeakReference<OneWarning> weakTarget;

        private CallBusPermissionRequest(OneWarning target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            OneWarning target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CALLBUS, REQUEST_CALLBUS);
        }

        @Override
        public void cancel() {
            OneWarning target = weakTarget.get();
            if (target == null) return;
            target.showDenied();
        }
    }
}
