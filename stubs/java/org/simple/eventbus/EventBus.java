// Small working replacement of the org.simple.eventbus library, written from the app's callers.
package org.simple.eventbus;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers a posted event, on the posting thread, to every registered method annotated with
 * {@link Subscriber} whose tag equals the post's tag and whose single parameter accepts the event
 * (primitive parameters accept their boxed values).
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";

    private static final EventBus sDefault = new EventBus();

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || find(subscriber) != null) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(Subscriber.class) || m.getParameterTypes().length != 1) {
                    continue;
                }
                // An overriding method is found first; the overridden one would dispatch to it again.
                String key = Modifier.isPrivate(m.getModifiers())
                        ? c.getName() + "#" + m.getName() : m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                if (seen.add(key)) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        mSubscriptions.add(new Subscription(subscriber, methods));
    }

    public synchronized void unregister(Object subscriber) {
        Subscription s = find(subscriber);
        if (s != null) {
            s.active = false;
            mSubscriptions.remove(s);
        }
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        if (tag == null) {
            tag = DEFAULT_TAG;
        }
        for (Subscription s : mSubscriptions) {
            Object target = s.target.get();
            if (target == null) {
                mSubscriptions.remove(s);
                continue;
            }
            for (Method m : s.methods) {
                if (!s.active) {
                    break;
                }
                if (tag.equals(m.getAnnotation(Subscriber.class).tag())
                        && boxed(m.getParameterTypes()[0]).isInstance(event)) {
                    try {
                        // Invoked directly on the posting thread whatever the subscriber asks for,
                        // while AndroidEventBus by default hands a subscriber call to the main
                        // thread (ThreadMode.MAIN), so here a post from a worker thread runs UI
                        // code off the main thread.
                        m.invoke(target, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        Log.e(TAG, "subscriber " + m + " failed", e instanceof InvocationTargetException ? e.getCause() : e);
                    }
                }
            }
        }
    }

    private Subscription find(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.target.get() == subscriber) {
                return s;
            }
        }
        return null;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final WeakReference<Object> target;
        final List<Method> methods;
        volatile boolean active = true;

        Subscription(Object target, List<Method> methods) {
            this.target = new WeakReference<>(target);
            this.methods = methods;
        }
    }
}
