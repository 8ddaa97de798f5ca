// Stand-in for the IntelliJ platform's com.intellij.diff.requests.DiffRequest (not served by any
// registry).
package com.intellij.diff.requests;

import com.intellij.openapi.util.Key;

import java.util.HashMap;
import java.util.Map;

public abstract class DiffRequest {
    private final Map<Key<?>, Object> userData = new HashMap<>();

    public abstract String getTitle();

    public <T> void putUserData(Key<T> key, T value) {
        userData.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getUserData(Key<T> key) {
        return (T) userData.get(key);
    }
}
