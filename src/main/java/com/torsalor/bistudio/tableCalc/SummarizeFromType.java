package com.torsalor.bistudio.tableCalc;

/** A table calculation over the whole table: across its columns or down its rows. */
public enum SummarizeFromType {
    TABLE_ACROSS("Table (Across)"), TABLE_DOWN("Table (Down)");

    private final String label;

    SummarizeFromType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
