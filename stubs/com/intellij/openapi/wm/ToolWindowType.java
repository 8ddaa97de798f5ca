// Stand-in for the IntelliJ platform's ToolWindowType (not served by any registry).
package com.intellij.openapi.wm;

public enum ToolWindowType {
    DOCKED, FLOATING, SLIDING, WINDOWED
}
