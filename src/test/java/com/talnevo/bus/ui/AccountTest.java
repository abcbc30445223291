/*
 * Exercises login, favourites, password change and the warning screen's call permission against
 * the stub server and the app's user store. Before each test the server is reset and the user is
 * logged out, so every test starts without a session. Tests that need a session plant a user
 * holding only a token through logIn. fill types values into a screen's fixed set of fields and
 * presses its button. The assertions then read toasts, finished state, started intents, EventBus
 * posts and stored preferences.
 */
package com.talnevo.bus.ui;

import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.talnevo.bus.App;
import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.ui.login.LoginActivity;
import com.talnevo.bus.ui.mine.CollectionActivity;
import com.talnevo.bus.ui.mine.setting.PasswordChangeActivity;
import com.talnevo.bus.utils.LaunchUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountTest extends AppTestBase {

    /**
     * Collects, in posting order, the strings posted under the login_refresh tag while it is
     * registered on the default bus.
     */
    public static class Tokens {
        final List<String> got = new ArrayList<>();

        @Subscriber(tag = "login_refresh")
        public void on(String token) {
            got.add(token);
        }
    }

    @Before
    public void reset() {
        server("reset");
        // UserManager is a single shared instance, so without this a user saved by one test would
        // still be logged in for the next.
        UserManager.getInstance().logout();
    }

    // launchLoginGoMain, right password → user saved, "login_refresh" posted, MainActivity opened, screen closed.
    @Test
    public void loginSavesUserAndOpensMain() {
        LoginActivity login = openLogin(true);
        Tokens tokens = new Tokens();
        // Registered before the click so the post made during login is caught, and unregistered
        // afterwards so this instance does not stay on the shared bus.
        EventBus.getDefault().register(tokens);
        fill(login, R.id.login, "13800000000", "123456");
        waitUntil(login::isFinishing);
        EventBus.getDefault().unregister(tokens);
        assertTrue(UserManager.getInstance().isLogin());
        // Checks what was written to storage, not just what is in memory: the user_info string in
        // the bus preferences must contain the token.
        assertTrue(App.getContext().getSharedPreferences("bus", 0).getString("user_info", "").contains("token-demo-1"));
        assertEquals(Collections.singletonList("token-demo-1"), tokens.got);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    // Login rules: empty phone / password toasts, wrong password shows the server's message, launchLogin only closes.
    @Test
    public void loginChecksFieldsAndPassword() {
        LoginActivity login = openLogin(false);
        // Empty fields are rejected before any request, so their toasts are read at once. The
        // wrong password needs the server's reply, so that case is waited for.
        fill(login, R.id.login, "", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(login, R.id.login, "13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fill(login, R.id.login, "13800000000", "000000");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        fill(login, R.id.login, "13800000000", "123456");
        waitUntil(login::isFinishing);
        assertNull(nextStarted(login));
    }

    // Favourites listed, short page ends load more, "200" empty view, "collect_list_refresh" reloads, a failed refresh stops its spinner, "300" → login.
    @Test
    public void collectionListsReloadsAndNeedsLogin() throws Exception {
        logIn("token-demo-1");
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        waitUntil(() -> shown(list).contains("2路"));
        // mLoadMore is private in the refresh layout, so it is read by reflection.
        Field more = MaterialRefreshLayout.class.getDeclaredField("mLoadMore");
        more.setAccessible(true);
        assertFalse(more.getBoolean(list.findViewById(R.id.refresh_layout)));
        toggleAndPost("2");
        waitUntil(() -> shown(list).contains("未查询到数据") && !shown(list).contains("2路"));
        toggleAndPost("3");
        waitUntil(() -> shown(list).contains("3路") && !shown(list).contains("未查询到数据"));
        // With the favourites endpoint answering null, the reload started by autoRefresh fails.
        // The layout's last child is taken as the spinner, and it must still end up hidden.
        answer("api/MemFavorite", null);
        MaterialRefreshLayout layout = list.findViewById(R.id.refresh_layout);
        layout.autoRefresh();
        View spinner = layout.getChildAt(layout.getChildCount() - 1);
        waitUntil(() -> spinner.getVisibility() == View.GONE);
        realAnswers();
        // A token the server does not accept sends the next reload down the login-required branch.
        logIn("expired");
        EventBus.getDefault().post(true, "collect_list_refresh");
        // peek leaves the intent queued, so nextStarted can still take it below.
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent login = nextStarted(list);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("go_main", false));
    }

    // A right change toasts, opens login (go_main) and finishes; the new password then logs in.
    @Test
    public void passwordChangeThenNewPasswordLogsIn() {
        logIn("token-demo-2");
        PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
        // The values are old password, new password and repeat, in the field order fill uses for
        // any button other than login.
        fill(change, R.id.submit, "654321", "abcdef", "abcdef");
        waitUntil(change::isFinishing);
        assertEquals("修改成功,请重新登录!", ShadowToast.getTextOfLatestToast());
        Intent intent = nextStarted(change);
        assertTrue(intent.getBooleanExtra("go_main", false));
        // Logging out first means the user checked at the end can only come from the new login.
        UserManager.getInstance().logout();
        // Built from the very intent the change screen started, so its go_main extra is kept.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        fill(login, R.id.login, "13900000000", "abcdef");
        waitUntil(login::isFinishing);
        assertEquals("token-demo-2", UserManager.getInstance().getUser().token);
    }

    // Password change rules: empty old, empty new and mismatch toast and focus their field; a wrong old password shows the server's message.
    @Test
    public void passwordChangeChecks() {
        logIn("token-demo-2");
        PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
        // Each row holds old, new, repeat and the expected toast; the entry in focus at the same
        // index is the field that must then hold focus.
        String[][] cases = {{"", "a", "a", "请输入原始密码！"}, {"x", "", "a", "请输入新密码！"}, {"x", "a", "b", "新密码两次输入不同！"}};
        int[] focus = {R.id.old_password, R.id.new_password, R.id.new_password};
        for (int i = 0; i < cases.length; i++) {
            // Focus is moved to the repeat field before each case, so isFocused proves the screen
            // moved focus itself.
            change.findViewById(R.id.reset_password).requestFocus();
            fill(change, R.id.submit, cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(cases[i][3], ShadowToast.getTextOfLatestToast());
            assertTrue(change.findViewById(focus[i]).isFocused());
        }
        fill(change, R.id.submit, "000000", "abcdef", "abcdef");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected old password leaves the screen open for another try.
        assertFalse(change.isFinishing());
    }

    // With CALL_PHONE granted call_ycbus starts ACTION_CALL to the number.
    @Test
    public void warningCallsWhenGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE);
        OneWarning warning = Robolectric.buildActivity(OneWarning.class).setup().get();
        click(warning.findViewById(R.id.call_ycbus));
        Intent call = nextStarted(warning);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0100 0000000", call.getDataString());
    }

    // Permission flow: call_transportation does nothing; not granted asks; denial toasts; rationale button asks again; never-ask → settings dialog.
    @Test
    public void warningPermissionFlow() {
        OneWarning warning = Robolectric.buildActivity(OneWarning.class).setup().get();
        ShadowActivity shadow = shadowOf(warning);
        click(warning.findViewById(R.id.call_transportation));
        assertNull(shadow.getLastRequestedPermission());
        assertNull(nextStarted(warning));
        click(warning.findViewById(R.id.call_ycbus));
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(CALL_PHONE, asked.requestedPermissions[0]);
        // The rationale flag is on before the denial, so the screen treats this as a user who may
        // be asked again and only toasts.
        shadowOf(warning.getPackageManager()).setShouldShowRequestPermissionRationale(CALL_PHONE, true);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        warning.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("电话权限未获取到~", ShadowToast.getTextOfLatestToast());
        // With the rationale flag still on, a second click shows the explanation dialog instead of
        // asking straight away.
        click(warning.findViewById(R.id.call_ycbus));
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(texts(why.getWindow().getDecorView()).contains("权限申请"));
        click(((MaterialDialog) why).getActionButton(DialogAction.POSITIVE));
        // A different request object proves the dialog's positive button asked again.
        assertNotSame(asked, shadow.getLastRequestedPermission());
        // Turning the flag off and denying again imitates never-ask-again, which must open the
        // settings dialog.
        shadowOf(warning.getPackageManager()).setShouldShowRequestPermissionRationale(CALL_PHONE, false);
        warning.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertTrue(texts(settings.getWindow().getDecorView()).contains("去设置"));
    }

    private static LoginActivity openLogin(boolean goMain) {
        if (goMain) {
            LaunchUtils.launchLoginGoMain(App.getContext());
        } else {
            LaunchUtils.launchLogin(App.getContext());
        }
        // The launcher only records the intent; the login activity is built from it by hand,
        // because Robolectric does not start recorded activities itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void fill(Activity activity, int button, String... values) {
        // Any button other than login counts as the password-change submit, with its three fields
        // in old, new, repeat order. values needs at least as many entries as the chosen field
        // list, or the loop indexes past its end.
        int[] ids = button == R.id.login ? new int[]{R.id.login_phone, R.id.login_password}
                : new int[]{R.id.old_password, R.id.new_password, R.id.reset_password};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        click(activity.findViewById(button));
    }

    /**
     * Plants a user with only a token, which is enough for screens that send the token; no login
     * request is made.
     */
    private static void logIn(String token) {
        UserInfo user = new UserInfo();
        user.token = token;
        UserManager.getInstance().saveUser(user);
    }

    private static String shown(Activity activity) {
        // Reads the state view only, since both the favourite rows and the empty text appear
        // inside it.
        return texts(activity.findViewById(R.id.stateview));
    }

    private static void toggleAndPost(String lineId) throws Exception {
        // The token is fixed to token-demo-1, the user planted in the only test that calls this.
        // The request runs on this thread, so the change is already stored when the reload is
        // posted.
        Api.getInstance().service.collection(lineId, 1, "token-demo-1").execute();
        EventBus.getDefault().post(true, "collect_list_refresh");
    }
}
