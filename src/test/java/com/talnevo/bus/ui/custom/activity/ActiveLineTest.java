/*
 * Follows an active line from the list to its detail, order form and payment with Robolectric. The
 * payment SDK's PayTask runs unchanged in the first test, where submitting ends with a cancel
 * toast and the order screen staying open. The second test swaps in ShadowPaidPayTask through
 * @Config so payV2 reports success. openOrder saves a user with a token and clicks buy, so it must
 * come before any logout meant to affect the order screen.
 */
package com.talnevo.bus.ui.custom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.alipay.sdk.app.PayTask;
import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActiveLineTest extends AppTestBase {

    /** Test-only shadow: the payment SDK answers paid (9000). */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        /**
         * Replaces payV2 for every PayTask while the shadow is active; orderInfo and showLoading
         * are ignored.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            // An empty memo is supplied alongside resultStatus so both keys exist in the result
            // map.
            result.put("memo", "");
            return result;
        }
    }

    // List row → detail → buy (login first) → order form with the line's data → unpaid payment toasts and stays.
    @Test
    public void listDetailOrderAndUnpaidPayment() {
        ActiveLineListActivity list = Robolectric.buildActivity(ActiveLineListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(rows).contains("梅山湖周末观光专线"));
        // One row's text runs name, price and departure time, each on its own line.
        assertTrue(texts(rows).contains("金寨—六安通勤专线\n￥25.00\n2024-06-03 07:30"));
        // The first row is the line whose id is 1, as the next assertion checks.
        click(rows.getChildAt(0).findViewById(R.id.active_line_layout));
        Intent open = nextStarted(list);
        assertEquals(1, open.getIntExtra("active_line_id", -1));
        ActiveLineDetailActivity detail = Robolectric.buildActivity(ActiveLineDetailActivity.class, open).setup().get();
        waitUntil(() -> text(detail, R.id.introduce).startsWith("工作日每天早晚各一班"));
        assertTrue(text(detail, R.id.arrange).contains("早班 07:30 客运站发车"));

        // No user is saved at this point, so buy must start LoginActivity instead of the order
        // form.
        click(detail.findViewById(R.id.buy));
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        ActiveLineOrderActivity order = openOrder(detail);
        assertEquals("金寨—六安通勤专线", text(order, R.id.active_name));
        assertEquals("￥25.00", text(order, R.id.active_price));
        assertEquals("2024-06-03 07:30", text(order, R.id.active_time));
        assertEquals("客运站", text(order, R.id.up_station_name));
        assertEquals("六安汽车站", text(order, R.id.down_station_name));

        click(order.findViewById(R.id.submit_order));
        // The latest dialog right after submit is taken as the progress dialog; once the cancel
        // toast shows, it must be hidden and the screen must not be finishing.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertFalse(order.isFinishing());
    }

    // Order rules: person count checks, paid status 9000 closes the screen, "300" sends to login.
    @Test
    @Config(shadows = ShadowPaidPayTask.class)
    public void orderChecksCountPaysAndNeedsLogin() {
        // The detail screen is opened straight from an intent with id 2, skipping the list.
        Intent open = new Intent().putExtra("active_line_id", 2);
        ActiveLineDetailActivity detail = Robolectric.buildActivity(ActiveLineDetailActivity.class, open).setup().get();
        waitUntil(() -> text(detail, R.id.introduce).length() > 0);
        ActiveLineOrderActivity order = openOrder(detail);
        EditText count = order.findViewById(R.id.person_count);
        // An empty count and a non-numeric one each give their own toast, and neither may leave a
        // progress dialog showing.
        String[] inputs = {"", "abc"};
        String[] toasts = {"请输入乘车人数！", "请输入正确的数字！"};
        for (int i = 0; i < 2; i++) {
            count.setText(inputs[i]);
            click(order.findViewById(R.id.submit_order));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
        // With a valid count of 2 the shadowed payment reports success and the order screen
        // finishes.
        count.setText("2");
        click(order.findViewById(R.id.submit_order));
        waitUntil(order::isFinishing);

        // openOrder saves the user again, so logout has to follow it; submitting without a user
        // finishes this screen and starts login with go_main set.
        ActiveLineOrderActivity again = openOrder(detail);
        UserManager.getInstance().logout();
        click(again.findViewById(R.id.submit_order));
        waitUntil(again::isFinishing);
        Intent login = nextStarted(again);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("go_main", false));
    }

    /**
     * Saves the user before clicking buy so the detail screen starts the order form rather than
     * login.
     */
    private static ActiveLineOrderActivity openOrder(ActiveLineDetailActivity detail) {
        UserInfo user = new UserInfo();
        user.token = "token-demo-1";
        UserManager.getInstance().saveUser(user);
        click(detail.findViewById(R.id.buy));
        Intent intent = nextStarted(detail);
        assertEquals(ActiveLineOrderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActiveLineOrderActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
