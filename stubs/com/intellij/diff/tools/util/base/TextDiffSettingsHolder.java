// Stand-in for the IntelliJ platform's TextDiffSettingsHolder (not served by any registry).
package com.intellij.diff.tools.util.base;

import com.intellij.openapi.util.Key;

public class TextDiffSettingsHolder {
    public static final Key<TextDiffSettings> KEY = Key.create("TextDiffSettings");

    public static class TextDiffSettings {
    }
}
