/*
 * Stand-in for the IntelliJ platform's com.intellij.util.messages.MessageBus (not served): a
 * topic's publisher calls every listener subscribed to it.
 */
package com.intellij.util.messages;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
    private final Map<Topic<?>, List<Object>> listeners = new ConcurrentHashMap<>();

    /**
     * Subscriptions here are never removed; the platform subscribes through a connection that can
     * be disposed.
     */
    public <L> void subscribe(Topic<L> topic, L listener) {
        listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    @SuppressWarnings("unchecked")
    public <L> L syncPublisher(Topic<L> topic) {
        Class<L> type = topic.getListenerClass();
        return (L) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            for (Object listener : listeners.getOrDefault(topic, List.of())) {
                method.invoke(listener, args);
            }
            return null;
        });
    }
}
