package com.talnevo.bus.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.utils.LaunchUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MapBusLineTest extends AppTestBase {

    @Before
    @After
    public void reset() {
        server("reset");
    }

    /** One marker per station plus one per bus and the route line; change flips the direction; refresh moves the bus. */
    @Test
    public void mapShowsStationsBusesAndRoute() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // execute() runs the request on this thread, so info is filled before the launch. The body
        // and responseData are used unchecked, so a failed request ends the test with an exception
        // here.
        RealBusInfo info = Api.getInstance().service.LinePointsInfos("1", 1).execute().body().responseData;
        LaunchUtils.launchRealMap(app, info, 1);
        MapBusLineActivity a = Robolectric.buildActivity(MapBusLineActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        AMap map = ((MapView) a.findViewById(R.id.map_view)).getMap();
        // Markers appear after setup returns, so the checks wait until at least one is on screen.
        waitUntil(() -> !map.getMapScreenMarkers().isEmpty());
        assertEquals("1路", ((TextView) a.findViewById(R.id.head_title)).getText().toString());
        // The six stations come in travel order, followed by one bus marker whose title is its
        // plate.
        assertEquals("[客运站, 人民医院, 县政府, 红军广场, 体育馆, 梅山湖, 皖N·B1001]", titles(map).toString());
        assertEquals(1, map.getPolylines().size());
        click(a.findViewById(R.id.change));
        // The first title turning to the other terminus signals that the reversed direction has
        // been drawn.
        waitUntil(() -> titles(map).get(0).equals("梅山湖"));
        assertEquals("[梅山湖, 体育馆, 红军广场, 县政府, 人民医院, 客运站, 皖N·B1002]", titles(map).toString());
        assertEquals("梅山湖", ((TextView) a.findViewById(R.id.start_station_name)).getText().toString());
        assertEquals(1, map.getPolylines().size());
        // Moves V1002, the bus shown in the reversed direction, so the refresh below has a new
        // position to draw.
        server("setVehicle", "V1002", 4, false);
        click(a.findViewById(R.id.refresh));
        // In the reversed list, index 6 is the bus marker and index 4 is 人民医院. The wait ends when
        // the bus sits exactly on that station.
        waitUntil(() -> same(map.getMapScreenMarkers().get(6).getPosition(), map.getMapScreenMarkers().get(4).getPosition()));
        // Still seven markers: the refresh moves the bus marker instead of adding another.
        assertEquals(7, map.getMapScreenMarkers().size());
    }

    /** Null data from both requests shows the empty view and keeps the line for the next refresh; a line without a name toasts. */
    @Test
    public void nullDataKeepsLineAndUnnamedLineToasts() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Fetched before the canned answers are installed, so info still holds real line data to
        // launch with.
        RealBusInfo info = Api.getInstance().service.LinePointsInfos("1", 1).execute().body().responseData;
        // Both endpoints now reply with a response code and no data, which is the case the empty
        // view covers.
        answer("api/Realtime/LinePointsInfos", "{\"responseCode\":\"00\"}");
        answer("api/Realtime/info", "{\"responseCode\":\"00\"}");
        LaunchUtils.launchRealMap(app, info, 1);
        MapBusLineActivity a = Robolectric.buildActivity(MapBusLineActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(a.getWindow().getDecorView()).contains("暂无数据"));
        // With real answers back, a refresh on the same activity can only draw the bus if the line
        // was kept after the empty reply.
        realAnswers();
        click(a.findViewById(R.id.refresh));
        AMap map = ((MapView) a.findViewById(R.id.map_view)).getMap();
        waitUntil(() -> titles(map).contains("皖N·B1001"));

        // Only the name is cleared on the same object, so this launch differs from the earlier one
        // in that field alone.
        info.busLineName = null;
        LaunchUtils.launchRealMap(app, info, 1);
        MapBusLineActivity unnamed = Robolectric.buildActivity(MapBusLineActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("公交信息错误！", ShadowToast.getTextOfLatestToast());
        // The screen closes itself during setup, right after the toast.
        assertTrue(unnamed.isFinishing());
    }

    private static List<String> titles(AMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    private static boolean same(LatLng x, LatLng y) {
        // Exact comparison with no tolerance: the bus must be placed on the very coordinates of
        // the station.
        return x.latitude == y.latitude && x.longitude == y.longitude;
    }
}
