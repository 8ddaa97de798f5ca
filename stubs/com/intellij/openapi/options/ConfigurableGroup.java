/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.options.ConfigurableGroup (not served):
 * a named group of Options pages.
 */
package com.intellij.openapi.options;

public interface ConfigurableGroup extends Configurable.Composite {
    String getDisplayName();
}
