/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.ui.UISettings (not served): the editor
 * anti-aliasing field.
 */
package com.intellij.ide.ui;

public class UISettings {
    private static final UISettings INSTANCE = new UISettings();
    public AntialiasingType EDITOR_AA_TYPE = AntialiasingType.SUBPIXEL;

    public static UISettings getInstance() {
        return INSTANCE;
    }
}
