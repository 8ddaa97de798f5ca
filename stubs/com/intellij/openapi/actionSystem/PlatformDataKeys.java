/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.PlatformDataKeys (not
 * served).
 */
package com.intellij.openapi.actionSystem;

import java.awt.Component;

public class PlatformDataKeys extends CommonDataKeys {
    public static final DataKey<Component> CONTEXT_COMPONENT = DataKey.create("contextComponent");
}
