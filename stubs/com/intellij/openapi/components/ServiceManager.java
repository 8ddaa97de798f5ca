// Stand-in for the IntelliJ platform's ServiceManager (not served by any registry): one shared
// instance per service class, made by its no-argument constructor on first request.
package com.intellij.openapi.components;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                service = serviceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No service " + serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    public static <T> T getService(com.intellij.openapi.project.Project project, Class<T> serviceClass) {
        return getService(serviceClass);
    }
}
