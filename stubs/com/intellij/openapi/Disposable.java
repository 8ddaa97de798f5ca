// Stand-in for the IntelliJ platform's com.intellij.openapi.Disposable (not served by any registry).
package com.intellij.openapi;

public interface Disposable {
    void dispose();
}
