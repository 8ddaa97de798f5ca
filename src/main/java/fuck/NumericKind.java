package fuck;

/** Numbers: integral or floating point, of a width in bits (an integer of width 1 is a boolean). */
public class NumericKind extends DataKind {
    private final boolean floatingPoint;
    private final int width;

    public NumericKind(boolean floatingPoint, int width) {
        this.floatingPoint = floatingPoint;
        this.width = width;
    }

    public boolean isFloatingPoint() {
        return floatingPoint;
    }

    public boolean isInteger() {
        return !floatingPoint;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericKind && ((NumericKind) o).floatingPoint == floatingPoint && ((NumericKind) o).width == width;
    }

    @Override
    public int hashCode() {
        return width * 2 + (floatingPoint ? 1 : 0);
    }
}
