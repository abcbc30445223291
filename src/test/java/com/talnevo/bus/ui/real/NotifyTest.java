/*
 * Tests the unread notification badges and the notification lists with Robolectric. Every test
 * starts with a server reset and a saved user, and the user is logged out afterwards. Badge counts
 * are read through reflection from private Badge fields named by the caller, and the home
 * fragment's unread total from its mUnReadNotifyInfo field, so renaming those fields breaks the
 * tests. The first test walks the three kinds in turn, each click clearing one badge and lowering
 * the home total; the second covers a user with no notices and a logged-out list.
 */
package com.talnevo.bus.ui.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.ui.MainActivity;
import com.talnevo.bus.ui.login.LoginActivity;
import com.talnevo.bus.utils.LaunchUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import q.rorbin.badgeview.Badge;

public class NotifyTest extends AppTestBase {

    @Before
    public void login() {
        server("reset");
        UserInfo user = new UserInfo();
        user.token = "token-demo-1";
        UserManager.getInstance().saveUser(user);
    }

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    // A saved user sees the home badge at start; the bell opens the badges; a tap hides one,
    // lists its kind and lowers the home total.
    @Test
    public void badgesOpenListsAndLowerHomeTotal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // The home total is 6, the sum of the three unread counts checked below (3 + 2 + 1).
        waitUntil(() -> badge(home, "notifyBadge") == 6);
        click(home.getView().findViewById(R.id.head_right_text));
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, nextStarted(main)).setup().get();

        String[] badges = {"noticeBadge", "interactBadge", "orderBadge"};
        int[] layouts = {R.id.notice_layout, R.id.interact_layout, R.id.order_layout};
        // Arrays are indexed by kind in the order notice, interact, order.
        int[] unread = {3, 2, 1};
        int[] listed = {4, 3, 2};
        int[] homeTotal = {3, 1};
        String[] firstTitles = {"2路临时绕行", "有人赞了你的动态", "订单已提交"};
        for (int i = 0; i < 3; i++) {
            assertEquals(unread[i], badge(notify, badges[i]));
            click(notify.findViewById(layouts[i]));
            // Clicking a layout clears its badge before the list is built.
            assertEquals(0, badge(notify, badges[i]));
            Intent list = nextStarted(notify);
            // The type extra counts down: notice sends 2, interact 1, order 0.
            assertEquals(2 - i, list.getIntExtra("type", -1));
            RecyclerView rows = Robolectric.buildActivity(NotifyListActivity.class, list).setup().get()
                    .findViewById(R.id.recycler_view);
            // A final copy is needed for the lambda.
            final int count = listed[i];
            waitUntil(() -> rows.getAdapter().getItemCount() == count);
            // idle lets the list lay out rows before their text is read.
            idle();
            assertTrue(texts(rows).startsWith(firstTitles[i] + "\n"));
            // After the notice kind the home total is 6 − 3 = 3, after the interact kind 3 − 2 =
            // 1; the order kind is not checked here.
            if (i < 2) {
                assertEquals(homeTotal[i], ReflectionHelpers.<UnreadNotifyInfo>getField(home, "mUnReadNotifyInfo").count);
                assertEquals(0, badge(home, "notifyBadge"));
            }
        }
    }

    // A kind without notices shows the empty view; logged out, the list asks for login and returns to main.
    @Test
    public void emptyKindAndLoggedOut() {
        // A second user replaces the one saved in login, and for that user type 0 has no notices.
        UserInfo other = new UserInfo();
        other.token = "token-demo-2";
        UserManager.getInstance().saveUser(other);
        Application app = RuntimeEnvironment.getApplication();
        LaunchUtils.launchNotifyList(app, 0);
        // launchNotifyList starts from the application, so the intent comes from its shadow.
        Intent orders = shadowOf(app).getNextStartedActivity();
        NotifyListActivity empty = Robolectric.buildActivity(NotifyListActivity.class, orders).setup().get();
        waitUntil(() -> texts(empty.getWindow().getDecorView()).contains("暂无消息"));

        UserManager.getInstance().logout();
        // The same intent is reused after logout; the redirect to login comes later, so the test
        // waits until some activity is started.
        NotifyListActivity out = Robolectric.buildActivity(NotifyListActivity.class, orders).setup().get();
        waitUntil(() -> shadowOf(out).peekNextStartedActivity() != null);
        Intent login = nextStarted(out);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("go_main", false));
    }

    private static int badge(Object owner, String name) {
        // Reflection reads the named private Badge field and returns its number.
        return ReflectionHelpers.<Badge>getField(owner, name).getBadgeNumber();
    }
}
