package com.torsalor.bistudio.model;

/** The cells of a chart model whose rows or columns are merged in groups. */
public interface ChartDataSource {
    ModelType getMergeMode();

    int getRowCount();

    int getColumnCount();

    /** Whether the values of a group are set side by side rather than stacked. */
    boolean isClustered();

    /** The numeric values of the column fields in the merged cell. */
    StatisticsValue aggregate(int row, int column, DataField field);

    /** The values of the merged cell paired with their fields. */
    ValuePairs getCellValues(int row, int column);
}
