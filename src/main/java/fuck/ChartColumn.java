package fuck;

/** The bar shape of one series: 1 box, 2 cylinder, 3 cone, 4 pyramid. */
public final class ChartColumn {
    private final int columnType;

    public ChartColumn(int columnType) {
        this.columnType = columnType;
    }

    public int getColumnType() {
        return columnType;
    }
}
