package fuck;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The unit in which a grid shows its size columns (sizes are read in bytes). */
public final class TableFilter {
    public static final TableFilter SIZE_BYTES = new TableFilter("Bytes", 0);
    public static final TableFilter SIZE_KBYTES = new TableFilter("KB", 1);
    public static final TableFilter SIZE_MBYTES = new TableFilter("MB", 2);
    public static final TableFilter SIZE_GBYTES = new TableFilter("GB", 3);

    private final String label;
    private final int power;

    private TableFilter(String label, int power) {
        this.label = label;
        this.power = power;
    }

    /** A size in bytes, shown in this unit. */
    public BigDecimal fromBytes(Number bytes) {
        return new BigDecimal(bytes.toString()).divide(BigDecimal.valueOf(1024).pow(power), 2, RoundingMode.HALF_UP);
    }

    /** A size written in one unit, written in another. */
    public static String convertSize(TableFilter from, String value, TableFilter to) {
        if (value == null || value.trim().isEmpty() || from == null || to == null) {
            return value;
        }
        BigDecimal bytes = new BigDecimal(value.trim()).multiply(BigDecimal.valueOf(1024).pow(from.power));
        return to.fromBytes(bytes).stripTrailingZeros().toPlainString();
    }

    @Override
    public String toString() {
        return label;
    }
}
