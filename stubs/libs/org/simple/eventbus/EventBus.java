// Stand-in for AndroidEventBus (org.simple.eventbus): register() finds the object's @Subscriber methods by reflection;
// post(event, tag) calls, on the main thread (the library's default mode, the only one the app uses), every
// registered method with that tag whose parameter accepts the event. Subscribers are held weakly, and registering
// one object twice changes nothing.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * All three public methods lock the bus, so the subscription list is not changed while it is
 * walked. unregister also drops entries whose target has been collected. A delivery queued by post
 * checks again that its subscription is still registered, so unregistering before it runs cancels
 * it. A subscriber's exception is logged, not rethrown.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target.get() == subscriber) return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                if (annotation != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, annotation.tag()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            Object target = subscriptions.get(i).target.get();
            if (target == null || target == subscriber) subscriptions.remove(i);
        }
    }

    public synchronized void post(final Object event, String tag) {
        for (final Subscription s : subscriptions) {
            if (s.tag.equals(tag) && s.method.getParameterTypes()[0].isInstance(event)) {
                mainHandler.post(() -> {
                    if (registered(s)) s.deliver(event);
                });
            }
        }
    }

    private synchronized boolean registered(Subscription s) {
        return subscriptions.contains(s);
    }

    private static final class Subscription {
        final WeakReference<Object> target;
        final Method method;
        final String tag;

        Subscription(Object target, Method method, String tag) {
            this.target = new WeakReference<>(target);
            this.method = method;
            this.tag = tag;
        }

        void deliver(Object event) {
            Object t = target.get();
            if (t == null) return;
            try {
                method.invoke(t, event);
            } catch (ReflectiveOperationException e) {
                Log.e("EventBus", "subscriber " + method + " failed", e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
