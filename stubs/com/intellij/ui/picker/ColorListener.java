/*
 * Stand-in for the IntelliJ platform's com.intellij.ui.picker.ColorListener (not served): told of
 * each colour a picker takes.
 */
package com.intellij.ui.picker;

import java.awt.Color;

public interface ColorListener {
    void colorChanged(Color color, Object source);
}
