/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.ui.AntialiasingType (not served).
 */
package com.intellij.ide.ui;

public enum AntialiasingType {
    SUBPIXEL, GREYSCALE, OFF
}
