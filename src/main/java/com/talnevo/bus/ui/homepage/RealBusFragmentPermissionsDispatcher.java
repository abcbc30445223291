/*
 * Gates RealBusFragment's location and schedule actions behind the coarse location permission.
 * Each WithCheck method runs the action at once if the permission is held. Otherwise it either
 * shows the fragment's rationale through showWhy, handing it a request object whose proceed or
 * cancel resumes the flow, or asks the system directly. onRequestPermissionsResult then maps the
 * result's request code back to the action, to showDenied, or to showNotAsk. No state is kept
 * between calls apart from the static arrays and codes, and the weak reference inside each pending
 * request object.
 */
package com.talnevo.bus.ui.homepage;

import android.Manifest;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Mirrors RealBusFragment's permission annotations; requestLocation and requestSchedules are called
 * only after the check below. Requests go through the fragment, so the results reach
 * RealBusFragment.onRequestPermissionsResult.
 */
final class RealBusFragmentPermissionsDispatcher {
    /**
     * Both actions ask for the same single permission, so granting it for one also satisfies the
     * other's check.
     */
    private static final String[] PERMISSION_REQUESTLOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final String[] PERMISSION_REQUESTSCHEDULES = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The two request codes are what tell the two flows apart when the result comes back; they
     * must differ from each other and from any other code the fragment passes to
     * requestPermissions.
     */
    private static final int REQUEST_REQUESTLOCATION = 6;

    private static final int REQUEST_REQUESTSCHEDULES = 7;

    private RealBusFragmentPermissionsDispatcher() {
    }

    /**
     * For example, with the permission already granted this calls requestLocation() immediately
     * and no dialog appears.
     */
    static void requestLocationWithCheck(@NonNull RealBusFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else {
            // The rationale is offered only when the platform says so, typically after an earlier
            // denial; the request object lets the user's answer continue or end the flow.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_REQUESTLOCATION)) {
                target.showWhy(new RequestLocationPermissionRequest(target));
            } else {
                // The system dialog answers through the fragment with REQUEST_REQUESTLOCATION,
                // which onRequestPermissionsResult below matches.
                target.requestPermissions(PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
            }
        }
    }

    static void requestSchedulesWithCheck(@NonNull RealBusFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTSCHEDULES)) {
            target.requestSchedules();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_REQUESTSCHEDULES)) {
                target.showWhy(new RequestSchedulesPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_REQUESTSCHEDULES, REQUEST_REQUESTSCHEDULES);
            }
        }
    }

    /**
     * grantResults comes straight from the system callback; a code matching neither flow is
     * ignored.
     */
    static void onRequestPermissionsResult(@NonNull RealBusFragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                // When the app targets an SDK below 23, grantResults is not relied on; the live
                // permission check decides, and a missing permission counts as a plain denial.
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTLOCATION))) {
                    target.showDenied();
                    return;
                }
                // verifyPermissions needs every entry of grantResults to be granted before the
                // action runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else {
                    // A denial with no rationale means "never ask again" was chosen.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_REQUESTLOCATION)) {
                        target.showNotAsk();
                    } else {
                        target.showDenied();
                    }
                }
                break;
            // Same decision chain as the location case, ending in requestSchedules() on success.
            case REQUEST_REQUESTSCHEDULES:
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTSCHEDULES))) {
                    target.showDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestSchedules();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_REQUESTSCHEDULES)) {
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
     * Holds the fragment weakly; both calls do nothing once it is gone.
     */
    private static final class RequestLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<RealBusFragment> weakTarget;

        private RequestLocationPermissionRequest(RealBusFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            RealBusFragment target = weakTarget.get();
            // If the fragment has been collected since the rationale was shown, the request is
            // dropped with no dialog.
            if (target == null) return;
            target.requestPermissions(PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }

        @Override
        public void cancel() {
            RealBusFragment target = weakTarget.get();
            if (target == null) return;
            target.showDenied();
        }
    }

    /**
     * Same weak-reference behaviour as the location request, but it re-asks with the schedules
     * code so the result reaches requestSchedules().
     */
    private static final class RequestSchedulesPermissionRequest implements PermissionRequest {
        private final WeakReference<RealBusFragment> weakTarget;

        private RequestSchedulesPermissionRequest(RealBusFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            RealBusFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_REQUESTSCHEDULES, REQUEST_REQUESTSCHEDULES);
        }

        @Override
        public void cancel() {
            RealBusFragment target = weakTarget.get();
            if (target == null) return;
            target.showDenied();
        }
    }
}
