/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.options.Configurable (not served by any
 * registry). Only the members the project calls: one settings page of the Options dialog.
 */
package com.intellij.openapi.options;

import javax.swing.JComponent;

public interface Configurable {
    String getDisplayName();

    JComponent createComponent();

    boolean isModified();

    void apply();

    void reset();

    /** A page that holds child pages. */
    interface Composite {
        Configurable[] getConfigurables();
    }
}
