/*
 * Builds the intents for the app's screens in one place, so the extra keys and types each screen
 * reads are defined here. Every method except launchSearch starts its intent through the private
 * start helper. That helper adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 * launchSearch needs a result and therefore takes an Activity. The keys put here must stay in step
 * with the receiving screens, as RouteDetailActivity reads start_address, end_address and
 * bus_path.
 */
package com.talnevo.bus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.services.route.BusPath;
import com.talnevo.bus.map.MapBusLineActivity;
import com.talnevo.bus.model.ActiveLineDetail;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.ui.BigImageActivity;
import com.talnevo.bus.ui.MainActivity;
import com.talnevo.bus.ui.MessageActivity;
import com.talnevo.bus.ui.MessageDetailActivity;
import com.talnevo.bus.ui.MessageTypeActivity;
import com.talnevo.bus.ui.WebViewActivity;
import com.talnevo.bus.ui.custom.activity.ActiveLineListActivity;
import com.talnevo.bus.ui.custom.activity.ActiveLineOrderActivity;
import com.talnevo.bus.ui.custom.activity.CharterActivity;
import com.talnevo.bus.ui.login.LoginActivity;
import com.talnevo.bus.ui.real.NotifyActivity;
import com.talnevo.bus.ui.real.NotifyListActivity;
import com.talnevo.bus.ui.real.RealBusInfoActivity;
import com.talnevo.bus.ui.real.SearchBusListActivity;
import com.talnevo.bus.ui.transfer.RouteBusActivity;
import com.talnevo.bus.ui.transfer.RouteDetailActivity;
import com.talnevo.bus.ui.transfer.SearchAddressActivity;

import java.util.ArrayList;

/**
 * Opens the app's screens with their extras. A context that is no Activity gets
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class LaunchUtils {

    /**
     * Starting an activity from a non-Activity context, such as the application, needs a new task,
     * hence the flag. An Activity context keeps the new screen in its own task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchMain(Context context) {
        start(context, new Intent(context, MainActivity.class));
    }

    public static void launchWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        start(context, intent);
    }

    public static void launchLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    /**
     * Login that opens the main screen once the user has logged in.
     */
    public static void launchLoginGoMain(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // This extra is the only difference from launchLogin.
        intent.putExtra("go_main", true);
        start(context, intent);
    }

    public static void launchMessage(Context context, String typeName, String typeId) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("message_type", typeName);
        intent.putExtra("message_id", typeId);
        start(context, intent);
    }

    public static void launchMessageDetail(Context context, MessageClassifyBean bean) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // putExtra only compiles for Serializable or Parcelable objects, so the receiving screen
        // must read the bean back as that type under message_detail.
        intent.putExtra("message_detail", bean);
        start(context, intent);
    }

    public static void launchBigImage(Context context, int position, ArrayList<String> images) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("images", images);
        start(context, intent);
    }

    public static void launchActiveLineOrder(Context context, ActiveLineDetail detail) {
        Intent intent = new Intent(context, ActiveLineOrderActivity.class);
        intent.putExtra("active_line_detail", detail);
        start(context, intent);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void launchCallPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer and needs no call permission. The intent names no
        // component, so any dialer app may handle it.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void launchRealBusInfo(Context context, String lineId, String stationName, int udType) {
        Intent intent = new Intent(context, RealBusInfoActivity.class);
        intent.putExtra("line_id", lineId);
        intent.putExtra("station_name", stationName);
        intent.putExtra("ud_type", udType);
        start(context, intent);
    }

    /**
     * The home page's search box: the line search screen.
     */
    public static void launchSearchBusList(Context context) {
        start(context, new Intent(context, SearchBusListActivity.class));
    }

    /**
     * Hands the line id on as a String, which is what the screen reads.
     */
    public static void launchRealBusInfo(Context context, int lineId, String stationName, int stationPointId, int udType) {
        // The int id is turned into its decimal text, for example 12 becomes "12", and passed
        // under the same line_id key as the String overload.
        launchRealBusInfo(context, String.valueOf(lineId), stationName, udType);
    }

    public static void launchNotify(Context context, UnreadNotifyInfo info) {
        Intent intent = new Intent(context, NotifyActivity.class);
        intent.putExtra("unread_info", info);
        start(context, intent);
    }

    /**
     * type: 0 order, 1 interact, 2 notice.
     */
    public static void launchNotifyList(Context context, int type) {
        Intent intent = new Intent(context, NotifyListActivity.class);
        intent.putExtra("type", type);
        start(context, intent);
    }

    public static void launchRealMap(Context context, RealBusInfo info, int udType) {
        Intent intent = new Intent(context, MapBusLineActivity.class);
        // The map screen gets the whole line object plus the direction value under the same
        // ud_type key that launchRealBusInfo uses.
        intent.putExtra("real_bus_info", info);
        intent.putExtra("ud_type", udType);
        start(context, intent);
    }

    /**
     * The picked place comes back to activity.onActivityResult as "search_address".
     */
    public static void launchSearch(Activity activity, int requestCode) {
        // Goes straight to startActivityForResult instead of start, which is why it needs an
        // Activity. The requestCode returns unchanged to onActivityResult, so the caller can tell
        // which of its requests answered.
        activity.startActivityForResult(new Intent(activity, SearchAddressActivity.class), requestCode);
    }

    public static void launchRount(Context context, RegionInfo start, RegionInfo end) {
        Intent intent = new Intent(context, RouteBusActivity.class);
        // The route list gets the two endpoints. The detail screen below reuses these same keys
        // and adds the chosen path.
        intent.putExtra("start_address", start);
        intent.putExtra("end_address", end);
        start(context, intent);
    }

    public static void launchRountDetail(Context context, RegionInfo start, RegionInfo end, BusPath path) {
        Intent intent = new Intent(context, RouteDetailActivity.class);
        intent.putExtra("start_address", start);
        intent.putExtra("end_address", end);
        // RouteDetailActivity reads this back with getSerializableExtra and casts it to BusPath,
        // so the key and type must stay in step.
        intent.putExtra("bus_path", path);
        start(context, intent);
    }

    public static void launchCharter(Context context) {
        start(context, new Intent(context, CharterActivity.class));
    }

    /**
     * The service page's tips are the message types.
     */
    public static void launchTip(Context context) {
        start(context, new Intent(context, MessageTypeActivity.class));
    }

    public static void launchActiveLineList(Context context) {
        start(context, new Intent(context, ActiveLineListActivity.class));
    }
}
