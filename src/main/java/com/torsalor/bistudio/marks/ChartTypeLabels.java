package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.model.BIDataModel.ChartType;

import fuck.Messages;

/**
 * The names chart types are shown under in messages.
 */
public final class ChartTypeLabels {
    private ChartTypeLabels() {
    }

    public static String labelFor(ChartType type) {
        return Messages.get("ChartType." + type.name(), type.name());
    }
}
