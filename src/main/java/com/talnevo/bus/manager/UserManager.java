/*
 * Stores the logged-in user in the preferences through SPUtils as Gson JSON. Nothing is cached, so
 * each getUser reads and parses the stored string again and returns a new object. isLogin treats a
 * user without a non-empty token as logged out, and logout just deletes the key.
 */
package com.talnevo.bus.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.utils.SPUtils;

/**
 * The logged-in user, kept as JSON under "user_info" in the preferences.
 */
public class UserManager {

    private static final String KEY_USER = "user_info";
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        UserInfo user = getUser();
        return user != null && !TextUtils.isEmpty(user.token);
    }

    public UserInfo getUser() {
        String json = SPUtils.getString(KEY_USER);
        // A missing or empty string means no user, and null is returned.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserInfo.class);
    }

    public void saveUser(UserInfo user) {
        SPUtils.put(KEY_USER, new Gson().toJson(user));
    }

    public void logout() {
        SPUtils.remove(KEY_USER);
    }
}
