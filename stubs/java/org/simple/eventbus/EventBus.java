// Stand-in for AndroidEventBus (org.simple.eventbus, not served by a registry): register/unregister
// subscribers and post(event, tag) to every registered @Subscriber method whose tag matches and whose
// parameter accepts the event, always on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null) return;
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) return;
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
            if (subscriptions.get(i).subscriber == subscriber) subscriptions.remove(i);
        }
    }

    /**
     * Delivery always lands on the main thread, directly when already there and otherwise through
     * mainHandler; the real AndroidEventBus instead follows each subscriber's ThreadMode (MAIN,
     * POST or ASYNC).
     */
    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        List<Subscription> matches = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && event != null && s.method.getParameterTypes()[0].isInstance(event)) {
                    matches.add(s);
                }
            }
        }
        for (Subscription s : matches) {
            try {
                s.method.invoke(s.subscriber, event);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
