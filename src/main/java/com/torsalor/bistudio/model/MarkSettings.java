package com.torsalor.bistudio.model;

/**
 * FieldSettings under the name ChartFieldModel's undo snapshots (collectValues, applyValues) use.
 */
public class MarkSettings extends FieldSettings {
}
