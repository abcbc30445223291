/*
 * Keeps two regions. The saved one lives in the preferences as Gson JSON under region_info, with
 * the default region returned when nothing is saved. The last device fix is held in a static
 * field. getCurrentLocation uses a last known fix if there is one; otherwise it asks an enabled
 * provider for one update and arms a 15 s timeout on the same main-thread handler. Each fix is
 * named by Geocoder on a worker thread, then stored, posted on EventBus and given to the listener
 * on the main thread. Callers receive copies, so changing a returned region does not alter the
 * stored one.
 */
package com.talnevo.bus.utils.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnevo.bus.App;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.utils.SPUtils;

import org.simple.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * The saved region (the default region 金寨 until one is saved) and the device's position, taken
 * from Android's LocationManager and named by Geocoder when it can.
 */
public class GDLocationUtil {

    private static final String KEY_REGION = "region_info";

    /**
     * Milliseconds before a pending single update is abandoned and reported as failed.
     */
    private static final long LOCATION_TIMEOUT = 15000;

    /**
     * Written only inside the runnable that onLocation posts to the main thread, and read out only
     * as a copy.
     */
    private static RegionInfo mCurrentRegionInfo;

    public interface MyLocationListener {
        void result(RegionInfo regionInfo);

        void failed();
    }

    public static RegionInfo getDefaultRegion() {
        // Returns a new object on each call, so callers may change it. onLocation starts from it,
        // so a fix keeps areaId "1", and keeps the name 金寨 when Geocoder finds none.
        RegionInfo region = new RegionInfo();
        region.areaName = "金寨";
        region.areaId = "1";
        region.latitude = 31.7277;
        region.longitude = 115.8786;
        return region;
    }

    /**
     * The saved region, or the default one; never null.
     */
    public static RegionInfo getRegionInfo() {
        String json = SPUtils.getString(KEY_REGION);
        // SPUtils returns "" for a key never written, which counts as nothing saved.
        RegionInfo region = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, RegionInfo.class);
        return region != null ? region : getDefaultRegion();
    }

    public static void saveRegion(RegionInfo regionInfo) {
        // A null region is ignored, so the stored one stays.
        if (regionInfo != null) {
            SPUtils.put(KEY_REGION, new Gson().toJson(regionInfo));
        }
    }

    /**
     * A copy of the latest fix, or null before the first one.
     */
    public static RegionInfo getmCurrentRegionInfo() {
        return copy(mCurrentRegionInfo);
    }

    private static RegionInfo copy(RegionInfo region) {
        if (region == null) {
            return null;
        }
        Gson gson = new Gson();
        // The round trip through JSON gives a separate object carrying every field Gson
        // serializes.
        return gson.fromJson(gson.toJson(region), RegionInfo.class);
    }

    /**
     * Takes the last known GPS or network position, else asks for one update. The result is posted
     * as "location_refresh" and given to the listener, both on the main thread.
     */
    public static void getCurrentLocation(boolean isContinue, final MyLocationListener listener) {
        // The timeout and the result and failure deliveries all go through this handler. Clearing
        // its queue in onLocationChanged therefore cancels the pending timeout.
        final Handler handler = new Handler(Looper.getMainLooper());
        final LocationManager manager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            // A cached fix of any age is used without asking for a new one.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                onLocation(location, handler, listener);
                return;
            }
            String provider = null;
            // For a fresh fix the order is reversed: network first when it is enabled, then GPS.
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
            if (provider == null) {
                postFailed(handler, listener);
                return;
            }
            final LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Runs on the main looper given to requestSingleUpdate. Removing the queued
                    // timeout keeps failed from firing after a fix has arrived.
                    handler.removeCallbacksAndMessages(null);
                    onLocation(location, handler, listener);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            manager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
            // No fix in time counts as a failure.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    manager.removeUpdates(locationListener);
                    listener.failed();
                }
            }, LOCATION_TIMEOUT);
        } catch (SecurityException | IllegalArgumentException e) {
            postFailed(handler, listener);
        }
    }

    private static void postFailed(Handler handler, final MyLocationListener listener) {
        // Posting instead of calling directly makes failures arrive later on the main thread, just
        // as results do.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.failed();
            }
        });
    }

    /**
     * Geocoder may go to the network, so the name is looked up on a worker thread.
     */
    private static void onLocation(final Location location, final Handler handler, final MyLocationListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the coordinates and, when found, the name replace the default region's
                // values.
                final RegionInfo region = getDefaultRegion();
                region.latitude = location.getLatitude();
                region.longitude = location.getLongitude();
                String locality = getLocality(location);
                if (!TextUtils.isEmpty(locality)) {
                    region.areaName = locality;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field, the event and the listener each get their own object, so
                        // changes made through one are not seen by the others.
                        mCurrentRegionInfo = region;
                        EventBus.getDefault().post(copy(region), "location_refresh");
                        listener.result(copy(region));
                    }
                });
            }
        }).start();
    }

    private static String getLocality(Location location) {
        // Without a Geocoder backend on the device the default name is kept.
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // Locale.CHINA asks for Chinese place names, and only the first match's locality is
            // used.
            List<Address> addresses = new Geocoder(App.getContext(), Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            // no name: the default region's name is kept
        }
        return null;
    }
}
