// Stand-in for the IntelliJ platform's Project type (not served by any registry).
package com.intellij.openapi.project;

public interface Project {
}
