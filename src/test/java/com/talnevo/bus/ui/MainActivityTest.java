/*
 * Tests the home screen: tab switching, the nearby-station list with its banner and weather panel,
 * pull to refresh, the unread badge, and a denied location request. setUp resets the stub server
 * and plants a last-known GPS location before any activity is built. home() adds the location
 * permissions, builds MainActivity and waits until the station list has laid out rows. row
 * flattens one visible row's texts onto a single line so it can be compared whole.
 */
package com.talnevo.bus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.jude.rollviewpager.RollPagerView;
import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.ui.homepage.RealBusFragment;
import com.talnevo.bus.ui.homepage.MessageTypeFragment;
import com.talnevo.bus.ui.homepage.ServiceFragment;
import com.talnevo.bus.ui.real.NotifyActivity;
import com.talnevo.bus.ui.real.RealBusInfoActivity;
import com.talnevo.bus.ui.real.SearchBusListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;

import q.rorbin.badgeview.Badge;

@Config(qualifiers = "w360dp-h2000dp")
public class MainActivityTest extends AppTestBase {

    @Before
    public void setUp() {
        server("reset");
        // The location is planted for every test, but permissions are granted only in home(), so
        // tests that skip home() run without them.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.7280);
        fix.setLongitude(115.8790);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        // Both counts are checked because the adapter can hold items before the RecyclerView has
        // laid out any child views, and row() reads children.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        idle();
        return main;
    }

    private static String row(MainActivity main, int position) {
        // getChildAt indexes laid-out children, not adapter positions, so the two match only while
        // the list is unscrolled; the 2000 dp screen height keeps the rows read here on screen.
        return texts(((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(position)).replace('\n', ' ');
    }

    /** The bottom bar shows one of the three fragments at a time. */
    @Test
    public void bottomBarSwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] kinds = {RealBusFragment.class, ServiceFragment.class, MessageTypeFragment.class};
        int[] tabs = {R.id.tab_service, R.id.tab_message, R.id.tab_real_bus};
        // The loop runs one step past the tabs. After the last click, on tab_real_bus, t is 3, and
        // t % 3 maps it back to RealBusFragment.
        for (int t = 0; t <= tabs.length; t++) {
            Class<?> shown = kinds[t % 3];
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Every fragment must be visible exactly when it is the expected one; its class
                // name labels a failing assert.
                assertEquals(f.getClass().getSimpleName(), f.getClass() == shown, f.isVisible());
            }
            if (t < tabs.length) {
                click(main.findViewById(tabs[t]));
            }
        }
    }

    /** Rows, banner, weather; row, search box and bell open their screens; the panel slides away and back. */
    @Test
    public void homeShowsNearbyStations() {
        MainActivity main = home();
        assertEquals("1路 开往梅山湖 附近站点:客运站 暂无车辆 ", row(main, 0));
        assertEquals("3路 开往江店 附近站点:客运站 即将到站 ", row(main, 1));
        assertEquals("4路 开往火车站 附近站点:客运站 3 站后到达 ", row(main, 3));
        RollPagerView banner = main.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getViewPager().getChildCount() > 0);
        String weather = texts(main.findViewById(R.id.lin_bottom_main));
        // startsWith allows further panel text after the weather lines; on failure the whole panel
        // text is reported.
        assertTrue(weather, weather.startsWith("26℃\n多云转晴\n22℃~29℃\n东南风3级  pm42\n"));

        click(((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(1));
        Intent info = nextStarted(main);
        assertEquals(RealBusInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("3", info.getStringExtra("line_id"));
        assertEquals("客运站", info.getStringExtra("station_name"));
        assertEquals(1, info.getIntExtra("ud_type", 0));
        click(main.findViewById(R.id.lin_search));
        assertEquals(SearchBusListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main.findViewById(R.id.head_right_text));
        assertEquals(NotifyActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        View panel = main.findViewById(R.id.lin_bottom_main);
        click(main.findViewById(R.id.lin_bottom));
        // The panel hides through a timed animation, so the main looper is advanced 500 ms before
        // checking GONE. Showing it again is checked without waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, panel.getVisibility());
        click(main.findViewById(R.id.lin_bottom));
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    /** Pull to refresh reloads: moved buses change the arrival texts, the count shows again on a recycled row. */
    @Test
    public void pullToRefreshReloadsArrivals() {
        MainActivity main = home();
        MaterialRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        server("setVehicle", "V3001", 3, false);
        server("setVehicle", "V4001", 2, true);
        refresh.autoRefresh();
        waitUntil(() -> row(main, 1).contains("暂无车辆"));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.site_count).getVisibility());
        assertEquals("4路 开往火车站 附近站点:客运站 1 站后到达 ", row(main, 3));
        server("setVehicle", "V3001", 1, false);
        refresh.autoRefresh();
        waitUntil(() -> row(main, 1).contains("即将到站"));
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.site_count).getVisibility());
    }

    /** The unread badge shows the logged-in user's count once "login_refresh" is posted. */
    @Test
    public void loginRefreshSetsUnreadBadge() throws Exception {
        MainActivity main = home();
        UserInfo user = new UserInfo();
        user.token = "token-demo-1";
        UserManager.getInstance().saveUser(user);
        // Posted after the user is saved, so the refresh this triggers sends that user's token.
        EventBus.getDefault().post("", "login_refresh");
        Field field = RealBusFragment.class.getDeclaredField("notifyBadge");
        field.setAccessible(true);
        // notifyBadge is private, so it is read by reflection from the first fragment the manager
        // holds.
        Badge badge = (Badge) field.get(main.getSupportFragmentManager().getFragments().get(0));
        // 6 is the unread count the reset stub server reports for token-demo-1.
        waitUntil(() -> badge.getBadgeNumber() == 6);
    }

    /** Location denied after the rationale: the denied toast shows and no station is listed. */
    @Test
    public void deniedLocationShowsToast() {
        Context app = RuntimeEnvironment.getApplication();
        // No permission is granted in this test. With the rationale flag set for coarse location,
        // the activity shows its explanation dialog before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_COARSE_LOCATION, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MaterialDialog why = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(why.isShowing());
        click(why.getActionButton(DialogAction.POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The denial is delivered by hand, because Robolectric does not answer permission requests
        // itself.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("未授权位置权限，定位失败~", ShadowToast.getTextOfLatestToast());
        // Without a location no nearby stations are loaded, so the adapter stays empty.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
