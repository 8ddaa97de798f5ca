// Stand-in for the IntelliJ platform's DiffToolSettings (not served by any registry): the settings
// service of the compare tool.
package com.intellij.openapi.diff.impl.settings;

public class DiffToolSettings extends DiffMergeSettings {
}
