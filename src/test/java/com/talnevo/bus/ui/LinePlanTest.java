/*
 * Checks the route planning screen: choosing start and end through the address search screen,
 * swapping them, and the saved search history. pick clicks an address field, builds the search
 * activity from the started-for-result intent, types a keyword, taps the first tip and hands the
 * result back. Once both ends are set the planner starts the route screen, whose extras
 * assertRoute reads. History is kept under the history_key preference, so it is checked again
 * after a restart and after clearing.
 */
package com.talnevo.bus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.transfer.RouteBusActivity;
import com.talnevo.bus.ui.transfer.SearchAddressActivity;
import com.talnevo.bus.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class LinePlanTest extends AppTestBase {

    /** Picks open the route, change swaps, history on top without duplicates across a restart, a row reopens, clear empties for good. */
    @Test
    public void picksOpenRouteAndKeepHistory() {
        ActivityController<LinePlanActivity> c = Robolectric.buildActivity(LinePlanActivity.class).setup();
        LinePlanActivity a = c.get();
        pick(a, R.id.start_address, 0, "客运");
        // Only one end is set, so no route screen opens yet.
        assertNull(nextStarted(a));
        pick(a, R.id.end_address, 1, "梅山");
        assertRoute(a, "客运站", "梅山湖");
        click(a.findViewById(R.id.change));
        assertEquals("梅山湖客运站", text(a, R.id.start_address) + text(a, R.id.end_address));
        assertRoute(a, "梅山湖", "客运站");
        click(a.findViewById(R.id.change));
        assertRoute(a, "客运站", "梅山湖");
        // The first activity is destroyed and a new one built, so the history shown next must come
        // from storage.
        c.pause().stop().destroy();
        a = Robolectric.buildActivity(LinePlanActivity.class).setup().get();
        RecyclerView history = a.findViewById(R.id.recycler_view);
        // Newest first: 客运站 to 梅山湖 was opened last and shows once, although it was opened twice.
        assertEquals("始:客运站\n终:梅山湖\n始:梅山湖\n终:客运站\n", texts(history));
        pick(a, R.id.start_address, 0, "梅山");
        pick(a, R.id.end_address, 1, "客运");
        assertRoute(a, "梅山湖", "客运站");
        idle();
        // Reopening 梅山湖 to 客运站 moves that existing entry to the top instead of adding a third one.
        assertEquals("始:梅山湖\n终:客运站\n始:客运站\n终:梅山湖\n", texts(history));
        // Position 1 now holds 客运站 to 梅山湖; tapping it opens that route directly.
        click(history.findViewHolderForAdapterPosition(1).itemView);
        assertRoute(a, "客运站", "梅山湖");
        click(a.findViewById(R.id.clear_history));
        assertEquals("", texts(history));
        assertTrue(TextUtils.isEmpty(SPUtils.getString("history_key")));
        click(a.findViewById(R.id.change));
        idle();
        // After clearing, the next route opened is saved as the only entry.
        assertEquals("始:客运站\n终:梅山湖\n", texts(history));
    }

    private static void pick(LinePlanActivity a, int id, int requestCode, String keyword) {
        click(a.findViewById(id));
        // The same start is recorded both as a plain started intent and as one for result. This
        // check reads its target class, and the call below reads its request code.
        assertEquals(SearchAddressActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Start uses request code 0 and end uses 1, which is how the planner knows which field a
        // returned result fills.
        assertEquals(requestCode, started.requestCode);
        SearchAddressActivity s = Robolectric.buildActivity(SearchAddressActivity.class, started.intent).setup().get();
        RecyclerView tips = s.findViewById(R.id.recycler_view);
        ((EditText) s.findViewById(R.id.search_address)).setText(keyword);
        // Tips arrive after the search runs, so the wait ends once the first tip's text starts
        // with the keyword.
        waitUntil(() -> texts(tips).startsWith(keyword));
        click(tips.findViewHolderForAdapterPosition(0).itemView);
        // The search screen's result code and data are handed back by hand, since Robolectric does
        // not deliver them by itself.
        shadowOf(a).receiveResult(started.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    private static void assertRoute(LinePlanActivity a, String start, String end) {
        Intent i = nextStarted(a);
        assertEquals(RouteBusActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(start, ((RegionInfo) i.getSerializableExtra("start_address")).title);
        assertEquals(end, ((RegionInfo) i.getSerializableExtra("end_address")).title);
    }

    private static String text(LinePlanActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
