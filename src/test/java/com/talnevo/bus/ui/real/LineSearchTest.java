/*
 * Tests line search and station search with Robolectric, including the search history that
 * outlives the activity. pick types a keyword, waits for the result list to show matching lines
 * and clicks one row. assertOpens then checks the RealBusInfoActivity intent for line id and
 * direction. restart destroys the current controller and builds a fresh activity, so callers must
 * keep the returned controller.
 */
package com.talnevo.bus.ui.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LineSearchTest extends AppTestBase {

    /** Line search and the history rule: picks open the line, history is most recent first without duplicates, survives a restart, clears for good. */
    @Test
    public void lineSearchOpensLinesAndKeepsHistory() {
        ActivityController<SearchBusListActivity> c = Robolectric.buildActivity(SearchBusListActivity.class).setup();
        pick(c.get(), "2", 0);
        assertOpens(c.get(), "2", 1);
        pick(c.get(), "1", 1);
        pick(c.get(), "2", 0);
        c = restart(c, SearchBusListActivity.class);
        RecyclerView history = c.get().findViewById(R.id.recycler_view_history);
        // After the restart history holds two entries with 2路 first, since each pick moved its
        // line to the top.
        assertEquals("2路\n开往 开发区\n1路\n开往 客运站\n", texts(history));
        // Row 1 is 1路; opening it from history uses ud_type 2 and moves it above 2路.
        click(row(history, 1));
        assertOpens(c.get(), "1", 2);
        assertEquals("1路\n开往 客运站\n2路\n开往 开发区\n", texts(history));
        click(c.get().findViewById(R.id.clear_history));
        assertEquals("", texts(history));
        c = restart(c, SearchBusListActivity.class);
        assertEquals("", texts(c.get().findViewById(R.id.recycler_view_history)));
    }

    /** Names for typed text, lines through the picked one, direction toggle, open, history; new text suggests again. */
    @Test
    public void stationSearchListsLinesThroughPickedStation() {
        ActivityController<SearchStationActivity> c = Robolectric.buildActivity(SearchStationActivity.class).setup();
        Activity a = c.get();
        EditText box = a.findViewById(R.id.search_bus);
        RecyclerView names = a.findViewById(R.id.recycler_view_search_name);
        RecyclerView lines = a.findViewById(R.id.recycler_view_search);
        box.setText("站");
        // Typing "站" suggests exactly three station names in this order.
        waitUntil(() -> texts(names).equals("客运站\n火车站\n汽车南站\n"));
        click(row(names, 1));
        waitUntil(() -> lines.getVisibility() == View.VISIBLE && texts(lines).contains("4路"));
        // Picking a suggestion writes its name into the search box.
        assertEquals("火车站", box.getText().toString());
        assertTrue(texts(row(lines, 0)).contains("2路\n开往开发区\n首站火车站"));
        // bus_change flips the row's direction, swapping destination and first stop.
        click(row(lines, 0).findViewById(R.id.bus_change));
        assertTrue(texts(row(lines, 0)).contains("2路\n开往火车站\n首站开发区"));
        click(row(lines, 0));
        // After the flip the line opens with ud_type 2.
        assertOpens(a, "2", 2);
        box.setText("人民");
        waitUntil(() -> texts(names).equals("人民医院\n"));
        c = restart(c, SearchStationActivity.class);
        // Only the line opened in this test is in history, recorded with the flipped direction.
        assertEquals("2路\n开往 火车站\n", texts(c.get().findViewById(R.id.recycler_view_history)));
    }

    private static void pick(Activity a, String keyword, int position) {
        RecyclerView list = a.findViewById(R.id.recycler_view_search);
        ((EditText) a.findViewById(R.id.search_bus)).setText(keyword);
        // The wait needs the list visible and its text starting with the keyword plus "路", so a
        // list left from an earlier keyword does not count.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && texts(list).startsWith(keyword + "路"));
        click(row(list, position));
    }

    private static View row(RecyclerView list, int position) {
        // idle first so pending layout runs and the view holder exists; without it the lookup can
        // return null.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertOpens(Activity a, String lineId, int udType) {
        Intent i = nextStarted(a);
        assertEquals(RealBusInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(lineId, i.getStringExtra("line_id"));
        assertEquals(udType, i.getIntExtra("ud_type", 0));
    }

    private static <T extends Activity> ActivityController<T> restart(ActivityController<T> c, Class<T> type) {
        // The old activity is ended before a new one is built.
        c.pause().stop().destroy();
        return Robolectric.buildActivity(type).setup();
    }
}
