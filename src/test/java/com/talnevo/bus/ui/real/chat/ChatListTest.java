/*
 * Drives the chat list screen under Robolectric through one paging cycle. The first load fills the
 * adapter with 10 posts, and load more grows it to 20 and then to 23. Pull to refresh then drops
 * it back to the first 10, with the same post on top. Each count is awaited with waitUntil rather
 * than asserted at once, because the load finishes after the gesture that asks for it.
 */
package com.talnevo.bus.ui.real.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatListTest extends AppTestBase {

    /** The first page of posts shows; load more appends pages until the last; pull to refresh goes back to page 1. */
    @Test
    public void postsPageThroughLoadMoreAndRefresh() {
        ChatListActivity a = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        MaterialRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        MultiItemTypeAdapter adapter = (MultiItemTypeAdapter) list.getAdapter();
        waitUntil(() -> adapter.getItemCount() == 10);
        idle();
        assertTrue(texts(list).startsWith("金寨乘客\n2024-05-28 07:00\n今天1路车很准时\n测试用户\n"));
        refresh.autoRefreshLoadMore();
        waitUntil(() -> adapter.getItemCount() == 20);
        refresh.autoRefreshLoadMore();
        // 23 is two full pages of 10 plus a last page of 3, so index 22 is the final post.
        waitUntil(() -> adapter.getItemCount() == 23);
        assertEquals("感谢司机帮我找回钱包", ((ChatInfo) adapter.getDatas().get(22)).content);
        refresh.autoRefresh();
        waitUntil(() -> adapter.getItemCount() == 10);
        assertEquals("今天1路车很准时", ((ChatInfo) adapter.getDatas().get(0)).content);
    }
}
