/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.util.Disposer (not served): makes a
 * parent for disposable things.
 */
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

public class Disposer {
    public static Disposable newDisposable() {
        return () -> {
        };
    }
}
