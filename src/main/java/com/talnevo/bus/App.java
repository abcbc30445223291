package com.talnevo.bus;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that take none (SPUtils, Api).
 */
public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
