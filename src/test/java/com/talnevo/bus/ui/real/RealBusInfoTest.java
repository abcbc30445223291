/*
 * Tests the real-time bus screen with Robolectric on a fixed 360×640 dp screen: line and station
 * display, direction change, periodic reload, map and chat links, collecting a line, drop-off and
 * boarding reminders, and the schedule rule in Utils.isUse. open saves a region with the given
 * coordinates, launches the screen through LaunchUtils with direction 1 and waits for the arrival
 * text. Each controller goes into opened so tearDown can destroy it. Vehicle positions are moved
 * with server("setVehicle", ...), and the screen's reload is driven by advancing the main looper,
 * ten seconds at a time in poll. setUp and tearDown both reset the server, and tearDown also
 * restores stubs.data, which changeToShorterDirection points at a temporary copy.
 */
package com.talnevo.bus.ui.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.map.MapBusLineActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.ui.login.LoginActivity;
import com.talnevo.bus.ui.real.chat.ChatListActivity;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.Utils;
import com.talnevo.bus.utils.map.GDLocationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Config(qualifiers = "w360dp-h640dp")
public class RealBusInfoTest extends AppTestBase {

    /**
     * Read once when the class loads, so it keeps the path in force before any test changes the
     * property.
     */
    private static final String DATA = System.getProperty("stubs.data", "stubs/server/data.json");
    /**
     * Holds every screen a test opens so tearDown can run each through pause, stop and destroy.
     */
    private final List<ActivityController<RealBusInfoActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server("reset");
        // Starts each test logged out; tests that need a user call login themselves.
        UserManager.getInstance().logout();
        // Gives every data source a default MediaInfo, since ShadowMediaPlayer needs one
        // registered for a source before that source is used.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        for (ActivityController<RealBusInfoActivity> c : opened) {
            c.pause().stop().destroy();
        }
        // Puts back the data path in case a test replaced it, then resets so the next test sees
        // the original data.
        System.setProperty("stubs.data", DATA);
        server("reset");
    }

    private RealBusInfoActivity open(String lineId, String station, double lat, double lng) {
        RegionInfo here = GDLocationUtil.getDefaultRegion();
        here.latitude = lat;
        here.longitude = lng;
        // The region's coordinates are saved before launch so the screen starts from that
        // position.
        GDLocationUtil.saveRegion(here);
        LaunchUtils.launchRealBusInfo(RuntimeEnvironment.getApplication(), lineId, station, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        opened.add(Robolectric.buildActivity(RealBusInfoActivity.class, intent).setup());
        RealBusInfoActivity a = opened.get(opened.size() - 1).get();
        // Tests read stationCount right after open, so open waits until it has text.
        waitUntil(() -> a.stationCount.length() > 0);
        return a;
    }

    private RealBusInfoActivity openLine1() {
        return open("1", "红军广场", 31.7352, 115.8715);
    }

    private static void login(String token) {
        UserInfo user = new UserInfo();
        user.token = token;
        UserManager.getInstance().saveUser(user);
    }

    private static void poll() {
        // Ten seconds of main-looper time passes, enough for the screen's timed reload as
        // realtimeLine shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static void waitText(android.widget.TextView view, String text) {
        // contentEquals compares with any CharSequence, including styled text.
        waitUntil(() -> text.contentEquals(view.getText()));
    }

    private static int dialogs(String message) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Counts only AlertDialogs whose message matches exactly; other dialogs, such as the
            // MaterialDialog used for reminders, are skipped.
            n += d instanceof AlertDialog && message.contentEquals(shadowOf((AlertDialog) d).getMessage()) ? 1 : 0;
        }
        return n;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Line, strip, arrival count, other lines; change reloads, polling reloads; map, chat, one-way. */
    @Test
    public void realtimeLine() {
        RealBusInfoActivity a = openLine1();
        waitUntil(() -> texts(a.recyclerSameStation).contains("5路环线"));
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("1路\n") && shown.contains("首班:06:00\n末班:20:30")
                && shown.contains("最近一辆车:1站后到达!") && texts(a.recyclerSameStation).contains("即将到站"));
        // Row 2 shows the bus marker and row 3 does not.
        assertEquals(View.VISIBLE, row(a.recyclerStation, 2).findViewById(R.id.station_bus).getVisibility());
        assertEquals(View.GONE, row(a.recyclerStation, 3).findViewById(R.id.station_bus).getVisibility());

        // Changing direction reloads the line, now starting at 梅山湖, where no vehicle is shown.
        click(a.findViewById(R.id.change));
        waitText(a.startStationName, "梅山湖");
        waitText(a.stationCount, "暂无车辆！");
        server("setVehicle", "V1002", 0, false);
        // Nine seconds after the vehicle moves the text is unchanged; one more second, ten in all,
        // brings the reload that shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("暂无车辆！", a.stationCount.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitText(a.stationCount, "最近一辆车:1站后到达!");

        click(a.findViewById(R.id.head_right));
        Intent map = nextStarted(a);
        assertEquals(MapBusLineActivity.class.getName(), map.getComponent().getClassName());
        // After the change the map opens with ud_type 2.
        assertEquals(2, map.getIntExtra("ud_type", 0));
        click(a.findViewById(R.id.chat));
        assertEquals(ChatListActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        RealBusInfoActivity loop = open("5", "红军广场", 31.7352, 115.8715);
        click(loop.findViewById(R.id.change_bottom));
        assertEquals("单向线路", ShadowToast.getTextOfLatestToast());
        assertEquals("客运站", loop.endStationName.getText().toString());
    }

    /** Changing to a direction with fewer stops keeps the screen working. */
    @Test
    public void changeToShorterDirection() throws Exception {
        // Copies the default data, keeping only the last three stops in the first line's down
        // direction by removing from the front.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray down = data.getAsJsonArray("lines").get(0).getAsJsonObject().getAsJsonArray("down");
        while (down.size() > 3) {
            down.remove(0);
        }
        Path file = Files.createTempFile("data", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // The property points at the trimmed copy before the reset; tearDown restores the original
        // path.
        System.setProperty("stubs.data", file.toString());
        server("reset");
        RealBusInfoActivity a = open("1", "体育馆", 31.7378, 115.869);
        // The change lands on the shortened direction starting at 县政府; the screen must then still
        // reload and list other lines with no vehicle shown.
        click(a.findViewById(R.id.change));
        waitText(a.startStationName, "县政府");
        poll();
        waitUntil(() -> texts(a.recyclerSameStation).contains("4路"));
        assertEquals("暂无车辆！", a.stationCount.getText().toString());
    }

    /** Collect asks for login, then toggles with the server's message. */
    @Test
    public void collect() {
        RealBusInfoActivity a = openLine1();
        // Logged out, clicking collect starts login and leaves the label unchanged.
        assertEquals("未收藏", a.collect.getText().toString());
        click(a.collect);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        login("token-demo-1");
        // After login each click flips the label and shows the server's toast.
        click(a.collect);
        waitText(a.collect, "已收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(a.collect);
        waitText(a.collect, "未收藏");
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    /** Drop-off reminder: stop list, first stop refused, alarm once when the bus is at the stop before. */
    @Test
    public void dropOffReminder() {
        login("token-demo-2");
        RealBusInfoActivity a = openLine1();
        click(a.findViewById(R.id.remind));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        RecyclerView stops = dialog.findViewById(R.id.recycler_view);
        idle();
        assertTrue(texts(dialog).contains("皖N·B1001") && texts(stops).contains("红军广场(当前站)"));
        // The first stop is refused; row 4 is then accepted.
        click(row(stops, 0).findViewById(R.id.choice_layout));
        click(dialog.findViewById(R.id.up_btn));
        assertEquals("请选择正确的下车站点", ShadowToast.getTextOfLatestToast());
        click(row(stops, 4).findViewById(R.id.choice_layout));
        click(dialog.findViewById(R.id.up_btn));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // A pause and resume runs after the reminder is submitted, before vehicles move.
        opened.get(0).pause().resume();
        String arrived = a.getString(R.string.stop_arrived_message, "体育馆");
        server("setVehicle", "V1001", 2, false);
        poll();
        waitText(a.stationCount, "即将到站");
        // At this position the arrival text shows but no reminder dialog yet.
        assertEquals(0, dialogs(arrived));
        server("setVehicle", "V1001", 3, false);
        poll();
        waitUntil(() -> dialogs(arrived) > 0);
        // idle lets any further work run, and the count must still be one, so the alarm is raised
        // only once.
        idle();
        assertEquals(1, dialogs(arrived));
        assertEquals(a.getString(R.string.stop_arrived_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A vibration pattern is recorded when the alarm fires.
        assertNotNull(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
    }

    /** The demo user's boarding reminder raises the arriving dialog once its vehicle condition holds; "00" with no list leaves none. */
    @Test
    public void boardingReminder() {
        // The vehicle is placed before the screen opens so its first load uses this position.
        server("setVehicle", "V1001", 0, false);
        login("token-demo-1");
        RealBusInfoActivity a = openLine1();
        // The saved user's reminders arrive after the screen opens, hence the wait.
        waitUntil(() -> !a.remindInfoList.isEmpty());
        String arriving = a.getString(R.string.order_arrived_message1, "1路", "2", "红军广场");
        server("setVehicle", "V1001", 3, false);
        poll();
        waitText(a.stationCount, "暂无车辆！");
        // Position 3 leaves no vehicle shown and no boarding dialog.
        assertEquals(0, dialogs(arriving));
        server("setVehicle", "V1001", 1, false);
        poll();
        waitUntil(() -> dialogs(arriving) == 1);
        assertEquals(a.getString(R.string.stop_arrived_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // answer replaces the reminder endpoint's reply with code "00" and no list; after a pause
        // and resume the screen's reminder list ends empty.
        answer("api/Remind/GetListByOnSingle", "{\"responseCode\":\"00\"}");
        opened.get(0).pause().resume();
        waitUntil(() -> a.remindInfoList.isEmpty());
    }

    /** Utils.isUse: every day, workdays, weekend, day lists, and the time window. */
    @Test
    public void isUse() {
        Calendar now = Calendar.getInstance();
        String[] days = {"日", "一", "二", "三", "四", "五", "六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so days[day - 1] is today and days[day
        // % 7] is tomorrow; on a Saturday, day 7 gives "六" for today and days[0] = "日" for
        // tomorrow.
        int day = now.get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        String tomorrow = "周" + days[day % 7];
        assertTrue(Utils.isUse("每天", "00:00", "23:59"));
        assertEquals(!weekend, Utils.isUse("工作日", "00:00", "23:59"));
        assertEquals(weekend, Utils.isUse("周末", "00:00", "23:59"));
        // A comma-separated list that includes today passes, with one day written with "周" and the
        // other with "星期".
        assertTrue(Utils.isUse(tomorrow + ",星期" + days[day - 1], "00:00", "23:59"));
        assertFalse(Utils.isUse(tomorrow, "00:00", "23:59"));
        boolean morning = now.get(Calendar.HOUR_OF_DAY) < 12;
        // The window is picked to exclude the current hour: before noon 23:00–23:59, from noon on
        // 00:00–01:00.
        assertFalse(Utils.isUse("每天", morning ? "23:00" : "00:00", morning ? "23:59" : "01:00"));
        // An empty start time or a null day rule makes isUse return false.
        assertFalse(Utils.isUse("每天", "", "23:59"));
        assertFalse(Utils.isUse(null, "00:00", "23:59"));
    }
}
