package com.torsalor.bistudio.tableCalc;

/** A setting of a table calculation edited in a cell: the enum its values come from. */
public class TableCalcSettings {
    final Class<?> enumType;

    public TableCalcSettings(Class<?> enumType) {
        this.enumType = enumType;
    }
}
