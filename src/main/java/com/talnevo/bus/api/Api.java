/*
 * Builds one Retrofit client on first use and shares it through getInstance. Its OkHttp
 * interceptor asks UserManager on every request, so a login or logout applies to the next call
 * without rebuilding the client. The base URL comes from a string resource through
 * App.getContext(), so the first getInstance must run after App.onCreate. Callbacks are posted to
 * the main looper, so callers may update views in them directly.
 */
package com.talnevo.bus.api;

import android.os.Handler;
import android.os.Looper;

import com.talnevo.bus.App;
import com.talnevo.bus.R;
import com.talnevo.bus.manager.UserManager;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service. Callbacks run on the main looper; the logged-in user's token goes
 * out in the AccessToken header.
 */
public class Api {

    public static final String UP_ALARM = "com.talnevo.bus.UP_ALARM";
    public static final String DOWN_ALARM = "com.talnevo.bus.DOWN_ALARM";

    private static Api instance;

    public ApiService service;

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The header is sent only when a stored user has a non-empty token. Each
                        // getUser call parses the stored JSON again, so this check reads the
                        // preferences more than once per request.
                        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser().token != null) {
                            request = request.newBuilder()
                                    .header("AccessToken", UserManager.getInstance().getUser().token)
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // The executor below posts every Retrofit callback through this handler, so onResponse and
        // onFailure run on the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getContext().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized so that two threads making the first call cannot build two clients.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }
}
