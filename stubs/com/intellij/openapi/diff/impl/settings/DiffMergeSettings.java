// Stand-in for the IntelliJ platform's DiffMergeSettings (not served by any registry).
package com.intellij.openapi.diff.impl.settings;

import java.util.EnumMap;
import java.util.Map;

public class DiffMergeSettings {
    private final Map<DiffMergeEditorSetting, Boolean> preferences = new EnumMap<>(DiffMergeEditorSetting.class);

    public boolean getPreference(DiffMergeEditorSetting setting) {
        return preferences.getOrDefault(setting, setting.getDefault());
    }
}
