/*
 * Checks the service tab and the charter form with Robolectric. The first test waits until the
 * tab's three child fragments list their expected lines, then clicks the charter, tip and active
 * buttons twice. Logged out, each button starts LoginActivity with go_main set; after a user with
 * a token is saved, the same buttons open CharterActivity, MessageTypeActivity and
 * ActiveLineListActivity in that order. The second test submits the charter form repeatedly,
 * filling one field after each expected toast.
 */
package com.talnevo.bus.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.ui.MainActivity;
import com.talnevo.bus.ui.MessageTypeActivity;
import com.talnevo.bus.ui.custom.activity.ActiveLineListActivity;
import com.talnevo.bus.ui.custom.activity.CharterActivity;
import com.talnevo.bus.ui.custom.fragment.NewRecruitFragment;
import com.talnevo.bus.ui.custom.fragment.OpenRecruitFragment;
import com.talnevo.bus.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class ServiceTest extends AppTestBase {

    // Tab 2 shows the three titled schedule tabs; its buttons ask for login, then open their screens.
    @Test
    @Config(qualifiers = "h1000dp")
    public void serviceTabListsSchedulesAndOpensServices() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_service));
        // "main_tab_1" is the fragment shown for tab_service.
        Fragment service = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        assertTrue(texts(service.getView()).contains("新线招募\n开通线路\n推荐线路\n"));
        // Both conditions must hold together: the three child fragments exist and allListed finds
        // each list's rows.
        waitUntil(() -> service.getChildFragmentManager().getFragments().size() == 3 && allListed(service));

        // The order here matches targets below, so index i pairs a button with the screen it opens
        // after login.
        int[] buttons = {R.id.charter, R.id.tip, R.id.active};
        for (int id : buttons) {
            click(service.getView().findViewById(id));
            Intent login = nextStarted(main);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("go_main", false));
        }
        // Only token is set; saving that user is enough for the buttons to skip the login screen.
        UserInfo user = new UserInfo();
        user.token = "token-demo-1";
        UserManager.getInstance().saveUser(user);
        Class<?>[] targets = {CharterActivity.class, MessageTypeActivity.class, ActiveLineListActivity.class};
        for (int i = 0; i < 3; i++) {
            click(service.getView().findViewById(buttons[i]));
            assertEquals(targets[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    /**
     * ok is combined with &=, so one failing child makes the result false, and a child without a
     * view yet counts as empty text and fails, which keeps the wait going. Each branch also
     * requires that one word be absent, so a list showing another tab's lines fails. Any child
     * other than the two recruit fragments is checked against the third tab's lines.
     */
    private static boolean allListed(Fragment service) {
        boolean ok = true;
        for (Fragment f : service.getChildFragmentManager().getFragments()) {
            String shown = f.getView() == null ? "" : texts(f.getView());
            if (f instanceof NewRecruitFragment) {
                ok &= shown.contains("金寨—合肥定制班车") && shown.contains("开发区通勤班车") && !shown.contains("天堂寨");
            } else if (f instanceof OpenRecruitFragment) {
                ok &= shown.contains("火车站接驳班车") && shown.contains("实验中学学生专线") && !shown.contains("合肥");
            } else {
                ok &= shown.contains("天堂寨旅游专线") && shown.contains("梅山湖周末观光专线") && !shown.contains("六安");
            }
        }
        return ok;
    }

    // Each empty field toasts in turn; the complete form gets the server's message.
    @Test
    public void charterChecksFieldsThenSubmits() {
        // Built directly with no saved user; the form checks its fields before any login is
        // involved.
        CharterActivity charter = Robolectric.buildActivity(CharterActivity.class).setup().get();
        int[] fields = {R.id.charter_start, R.id.charter_end, R.id.charter_time};
        String[] values = {"客运站", "梅山湖", "2024-06-08 09:00"};
        String[] toasts = {"请输入出发地", "请输入目的地", "请输入出发时间"};
        // Submit is clicked before field i is filled, so each toast names the first field still
        // empty: start, end, then time.
        for (int i = 0; i < 3; i++) {
            click(charter.findViewById(R.id.charter_submit));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) charter.findViewById(fields[i])).setText(values[i]);
        }
        // With all three fields filled the request goes out and its toast arrives later, hence the
        // wait.
        click(charter.findViewById(R.id.charter_submit));
        waitUntil(() -> "包车需求已提交，工作人员会尽快与您联系".equals(ShadowToast.getTextOfLatestToast()));
    }
}
