/*
 * Exercises the transfer feature under Robolectric: the address search screen and the bus route
 * screens. Each screen is built directly from the Intent the code under test started. Results
 * between two screens are handed over with receiveResult. Each search screen's answer is checked
 * through the RegionInfo it returns under the "search_address" extra. Coordinates are fixed so
 * that the route search finds known paths between the 客运站 point (31.7277, 115.8786) and a point
 * near 31.7398, 115.8655, and finds none between 31.70, 115.80 and 31.76, 115.95.
 */
package com.talnevo.bus.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.map.MapChoicePointActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.transfer.view.BusView;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.map.GDLocationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class RoutePlanTest extends AppTestBase {

    /** Tips for typed text, a pointless tip toasts, a tip returns, the fix returns as "我的位置", a map tap returns through this screen. */
    @Test
    public void searchAddressReturnsTipLocationOrMapPoint() {
        SearchAddressActivity s = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        RecyclerView tips = s.findViewById(R.id.recycler_view);
        EditText box = s.findViewById(R.id.search_address);
        // The tip for "1路" is listed but is rejected on click: the screen shows a toast and stays
        // open instead of returning a region.
        box.setText("1路");
        waitUntil(() -> texts(tips).equals("1路\n"));
        click(tips.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("该地点信息有误,无法查询!", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        box.setText("红军");
        waitUntil(() -> texts(tips).equals("红军广场\n"));
        click(tips.findViewHolderForAdapterPosition(0).itemView);
        // A valid tip finishes the screen with its title and coordinates.
        assertRegion(s, "红军广场", 31.7352, 115.8715);

        // A GPS fix is planted in the shadow LocationManager and a location request is made with
        // empty callbacks. The wait below ends only once GDLocationUtil holds a region at this
        // latitude.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.7397);
        fix.setLongitude(115.8656);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        GDLocationUtil.getCurrentLocation(false, new GDLocationUtil.MyLocationListener() {
            public void result(RegionInfo regionInfo) {
            }

            public void failed() {
            }
        });
        waitUntil(() -> GDLocationUtil.getmCurrentRegionInfo() != null
                && GDLocationUtil.getmCurrentRegionInfo().latitude == 31.7397);
        // A new search screen is built after the fix is held, so its location row can use it. The
        // region it returns is titled 我的位置, carries the fix's coordinates and has the area name
        // 梅山湖.
        s = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        idle();
        click(s.findViewById(R.id.lin_location));
        assertEquals("梅山湖", assertRegion(s, "我的位置", 31.7397, 115.8656).areaName);

        s = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        click(s.findViewById(R.id.lin_map));
        // The map picker is started for a result, so its Intent is taken from the shadow's
        // for-result record and the picker is built from it.
        ShadowActivity.IntentForResult started = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(MapChoicePointActivity.class.getName(), started.intent.getComponent().getClassName());
        MapChoicePointActivity m = Robolectric.buildActivity(MapChoicePointActivity.class, started.intent).setup().get();
        View map = m.findViewById(R.id.map_view);
        // A synthetic ACTION_UP at the map's centre acts as a tap; the picked address is expected
        // to be 客运站.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        idle();
        assertEquals("客运站", ((TextView) m.findViewById(R.id.choice_address)).getText().toString());
        click(m.findViewById(R.id.confirm));
        // The two screens are built separately, so the picker's result code and Intent are passed
        // to the search screen by hand. The search screen then finishes, returning the same point.
        shadowOf(s).receiveResult(started.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertRegion(s, "客运站", 31.7277, 115.8786);
    }

    /** Paths between the points, ordered anew by each mode; a row opens the detail whose way_station expands and collapses the stops. */
    @Test
    public void routesListPathsAndOpenDetail() {
        RouteBusActivity r = route(31.7277, 115.8786, 31.7398, 115.8655);
        RecyclerView list = r.findViewById(R.id.recycler_view);
        // Default order: 4路 (3 stops, 964 m walk), then 5路环线 (3 stops, 763 m), then 1路 (5 stops,
        // no walk). bus_walk brings 1路 to the top, and bus_change puts 4路 first again.
        waitUntil(() -> texts(list).equals("4路\n3站\n步行964米\n5路环线\n3站\n步行763米\n1路\n5站\n步行0米\n"));
        click(r.findViewById(R.id.bus_walk));
        waitUntil(() -> texts(list).startsWith("1路\n5站\n步行0米\n5路环线"));
        click(r.findViewById(R.id.bus_change));
        waitUntil(() -> texts(list).startsWith("4路"));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent i = nextStarted(r);
        assertEquals(RouteDetailActivity.class.getName(), i.getComponent().getClassName());
        // The detail screen is built from the Intent the first row started. It shows one BusView
        // per leg, and this path has a single leg.
        Activity d = Robolectric.buildActivity(RouteDetailActivity.class, i).setup().get();
        LinearLayout legs = d.findViewById(R.id.route_lines);
        assertEquals(1, legs.getChildCount());
        BusView leg = (BusView) legs.getChildAt(0);
        assertTrue(texts(leg).startsWith("4路\n客运站\n途径2站\n人民医院\n县政府\n金梧桐"));
        TextView stops = leg.findViewById(R.id.expandable_text);
        // The stop list starts collapsed at 0 max lines, and each way_station click toggles it
        // between 2 and 0. The expanded value 2 equals the two stops in 途径2站: 人民医院 and 县政府.
        assertEquals(0, stops.getMaxLines());
        click(leg.findViewById(R.id.way_station));
        assertEquals(2, stops.getMaxLines());
        click(leg.findViewById(R.id.way_station));
        assertEquals(0, stops.getMaxLines());
    }

    /** No path shows "未查询到换乘公交"; after a failed search a mode button shows the list again. */
    @Test
    public void noPathShowsEmptyViewAndSuccessShowsListAgain() {
        // No path exists between these points, so the state layout shows only the empty message.
        RouteBusActivity none = route(31.70, 115.80, 31.76, 115.95);
        idle();
        assertEquals("未查询到换乘公交\n", texts(none.findViewById(R.id.state_layout)));
        RouteBusActivity r = route(31.7277, 115.8786, 31.7398, 115.8655);
        RecyclerView list = r.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(list).length() > 0);
        // onBusRouteSearched is called directly with a null result and the code 1802, which hides
        // the list.
        r.onBusRouteSearched(null, 1802);
        assertEquals(View.GONE, list.getVisibility());
        click(r.findViewById(R.id.bus_default));
        // The route rows are read through state_layout, whose text includes the list's rows once
        // it is shown again.
        waitUntil(() -> texts(r.findViewById(R.id.state_layout)).startsWith("4路"));
    }

    /**
     * Starts RouteBusActivity the way the app does, through LaunchUtils.launchRount on the
     * application. It then builds the screen from the Intent that call started.
     */
    private static RouteBusActivity route(double startLat, double startLng, double endLat, double endLng) {
        Application app = RuntimeEnvironment.getApplication();
        LaunchUtils.launchRount(app, region("起点", startLat, startLng), region("终点", endLat, endLng));
        return Robolectric.buildActivity(RouteBusActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Uses the same text for title and areaName.
     */
    private static RegionInfo region(String title, double lat, double lng) {
        RegionInfo region = new RegionInfo();
        region.title = title;
        region.areaName = title;
        region.latitude = lat;
        region.longitude = lng;
        return region;
    }

    /**
     * Checks that a search screen finished with RESULT_OK and a RegionInfo under "search_address"
     * that matches the title and both coordinates to within 1e-4 degrees. It returns that
     * RegionInfo for further checks.
     */
    private static RegionInfo assertRegion(Activity a, String title, double lat, double lng) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        RegionInfo region = (RegionInfo) shadowOf(a).getResultIntent().getSerializableExtra("search_address");
        assertEquals(title, region.title);
        assertEquals(lat, region.latitude, 1e-4);
        assertEquals(lng, region.longitude, 1e-4);
        return region;
    }
}
