package com.talnevo.bus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevo.bus.api.Api;
import com.talnevo.bus.api.ApiService;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Starts the stub server once per JVM and waits for the app's Retrofit callbacks on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public abstract class AppTestBase {

    /** The port of the api_base_url resource. */
    private static final int PORT = Integer.getInteger("stub.port", 8686);

    @BeforeClass
    public static void startServer() {
        server("start", PORT);
    }

    /**
     * Calls a static method of the stub server through the system class loader, so that every
     * Robolectric sandbox reaches the one server of this JVM.
     */
    protected static Object server(String method, Object... args) {
        try {
            Class<?> type = ClassLoader.getSystemClassLoader().loadClass("com.talnevo.bus.stub.StubServer");
            for (java.lang.reflect.Method m : type.getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    boolean isStatic = java.lang.reflect.Modifier.isStatic(m.getModifiers());
                    return m.invoke(isStatic ? null : type.getMethod("start", int.class).invoke(null, PORT), args);
                }
            }
            throw new IllegalArgumentException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Map<String, String> answers = new HashMap<>();
    private static ApiService real;

    /**
     * Until the test ends, the app's requests to this api path get this JSON body, or fail to
     * connect when it is null; other requests go on to the stub server.
     */
    protected static void answer(String path, String json) {
        answers.put(path.toLowerCase(Locale.ROOT), json);
        if (real != null) {
            return;
        }
        real = Api.getInstance().service;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String key = request.url().encodedPath().substring(1).toLowerCase(Locale.ROOT);
            if (!answers.containsKey(key)) {
                return chain.proceed(request);
            }
            if (answers.get(key) == null) {
                throw new IOException("connection refused");
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), answers.get(key))).build();
        }).build();
        Handler main = new Handler(Looper.getMainLooper());
        Api.getInstance().service = new Retrofit.Builder().baseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
                .client(client).addConverterFactory(GsonConverterFactory.create()).callbackExecutor(main::post)
                .build().create(ApiService.class);
    }

    @After
    public void realAnswers() {
        answers.clear();
        if (real != null) {
            Api.getInstance().service = real;
            real = null;
        }
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                Assert.fail("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks and lets ButterKnife's debouncer re-arm. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** All texts shown in a view tree, joined by newlines. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
