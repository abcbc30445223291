/*
 * Drives the message feature through Robolectric, entering it from the main tab, from
 * LaunchUtils.launchTip and from LaunchUtils.launchMessage. Each screen leads to the next by
 * clicking a row and building the activity from the intent that click started. The helpers chain:
 * listed waits for an adapter with the expected item count and idles so that row can fetch
 * laid-out view holders. checkTypes builds on both to compare the three type names and icons. open
 * clicks a row's lin_item and builds the started activity, launched does the same for starts made
 * through the application context, and spans needs the TextView to already hold a Spanned.
 */
package com.talnevo.bus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.utils.LaunchUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class MessageTest extends AppTestBase {

    // Tab 3 (also after its view is made anew) and the tip screen list the types with their icons; rows lead to messages, details and the big image.
    @Test
    public void typesLeadToMessagesDetailsAndBigImage() {
        // setup runs the activity through create, start and resume so its views and fragments
        // exist before the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_message));
        // The tab_message button shows the fragment tagged "main_tab_2"; its view is fetched only
        // after the click, when it exists.
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView();
        RecyclerView types = checkTypes(tab.findViewById(R.id.recycler_view));
        // The first type row carries its name and the id "1" into MessageActivity as extras.
        MessageActivity lost = open(main, row(types, 0), MessageActivity.class);
        assertEquals("失物招领", lost.getIntent().getStringExtra("message_type"));
        assertEquals("1", lost.getIntent().getStringExtra("message_id"));
        RecyclerView letters = listed(lost.findViewById(R.id.recycler_view), 2);
        assertEquals("拾到黑色钱包一个\n寻找蓝色雨伞\n", texts(letters));
        // The second message's icon is compared by the resource id its drawable was made from.
        assertEquals(R.drawable.notice_zhaoling, icon(letters, 1));

        TextView plain = open(lost, row(letters, 0), MessageDetailActivity.class).findViewById(R.id.content);
        assertEquals("5月6日上午在1路车上拾到黑色钱包一个，请失主带身份证到客运站服务台认领。", plain.getText().toString());

        MessageDetailActivity withImage = open(lost, row(letters, 1), MessageDetailActivity.class);
        TextView content = withImage.findViewById(R.id.content);
        // The detail content fills in later, so the wait holds until the text is a Spanned with
        // exactly one ImageSpan; spans would fail on plain text.
        waitUntil(() -> content.getText() instanceof Spanned && spans(content, ImageSpan.class).length == 1);
        ImageSpan image = spans(content, ImageSpan.class)[0];
        assertEquals(160, image.getDrawable().getIntrinsicWidth());
        // Clicking the first clickable span must start BigImageActivity at position 0 with a list
        // holding just this image's source.
        spans(content, ClickableSpan.class)[0].onClick(content);
        Intent big = nextStarted(withImage);
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(0, big.getIntExtra("position", -1));
        assertEquals(Collections.singletonList(image.getSource()), big.getStringArrayListExtra("images"));

        // launchTip starts from the application context, so launched takes the intent from the
        // application's shadow rather than from an activity.
        LaunchUtils.launchTip(RuntimeEnvironment.getApplication());
        Activity tips = launched(MessageTypeActivity.class);
        MessageActivity reroute = open(tips, row(checkTypes(tips.findViewById(R.id.recycler_view)), 1), MessageActivity.class);
        RecyclerView reroutes = listed(reroute.findViewById(R.id.recycler_view), 2);
        assertEquals(R.drawable.notice_gaidao, icon(reroutes, 0));
        MessageDetailActivity linked = open(reroute, row(reroutes, 0), MessageDetailActivity.class);
        TextView html = linked.findViewById(R.id.content);
        // trim drops whitespace around the rendered HTML so only the sentence itself is compared.
        assertEquals("2路因江店路段施工，5月10日起临时绕行史河路，查看详情。", html.getText().toString().trim());
        // URL spans only react to clicks when the TextView uses LinkMovementMethod.
        assertTrue(html.getMovementMethod() instanceof LinkMovementMethod);
        spans(html, URLSpan.class)[0].onClick(html);
        Intent link = nextStarted(linked);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the path suffix is checked, so the host part of the link may vary.
        assertTrue(link.getDataString().endsWith("/files/notice1.html"));

        Fragment typesTab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        // Detach and attach with commitNow destroy and rebuild the fragment's view at once, and
        // the rebuilt list must fill with the same three types.
        main.getSupportFragmentManager().beginTransaction().detach(typesTab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(typesTab).commitNow();
        checkTypes(typesTab.getView().findViewById(R.id.recycler_view));
    }

    // An empty type id shows its toast; an image that fails to load still shows the text (no endless refetch).
    @Test
    public void emptyIdAndMissingImage() {
        // An empty id is passed as the third argument; the toast appears once MessageActivity is
        // built.
        LaunchUtils.launchMessage(RuntimeEnvironment.getApplication(), "消息", "");
        launched(MessageActivity.class);
        assertEquals("获取的消息类型id为空", ShadowToast.getTextOfLatestToast());

        LaunchUtils.launchMessage(RuntimeEnvironment.getApplication(), "弹出提示", "3");
        MessageActivity tips = launched(MessageActivity.class);
        RecyclerView letters = listed(tips.findViewById(R.id.recycler_view), 2);
        // The second message of type "3" has an image that cannot be loaded; the wait passes once
        // its text appears.
        TextView content = open(tips, row(letters, 1), MessageDetailActivity.class).findViewById(R.id.content);
        waitUntil(() -> content.getText().toString().contains("新站牌图片稍后补上"));
    }

    private static RecyclerView checkTypes(RecyclerView types) {
        listed(types, 3);
        String[] names = {"失物招领", "改道信息", "弹出提示"};
        int[] icons = {R.drawable.notice_zhaoling, R.drawable.notice_gaidao, R.drawable.notice_gonggao};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) row(types, i).findViewById(R.id.message_typeName)).getText().toString());
            assertEquals(icons[i], icon(types, i));
        }
        return types;
    }

    /**
     * The adapter can be null or short until data arrives; idle afterwards lets the list lay out
     * rows so findViewHolderForAdapterPosition finds them.
     */
    private static RecyclerView listed(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        idle();
        return list;
    }

    /**
     * With no holder for the position, as when the list is not yet laid out, the call throws
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(RecyclerView list, int position) {
        ImageView image = row(list, position).findViewById(R.id.image);
        // Robolectric's drawable shadow records the resource a drawable was created from, so icons
        // compare as resource ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * The click goes to the row's lin_item child, not the row itself; the started class is
     * asserted before the activity is built from that intent.
     */
    private static <T extends Activity> T open(Activity from, View row, Class<T> type) {
        click(row.findViewById(R.id.lin_item));
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static <T extends Activity> T launched(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Casts the text to Spanned, so callers must first wait until the text is styled.
     */
    private static <T> T[] spans(TextView view, Class<T> type) {
        CharSequence text = view.getText();
        return ((Spanned) text).getSpans(0, text.length(), type);
    }
}
