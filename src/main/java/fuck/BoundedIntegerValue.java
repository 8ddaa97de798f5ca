/*
 * Integer setting whose value is kept within an inclusive range. setValue in this class stores the
 * value and then clamps it, and setRange clamps the current value against the new bounds. Without
 * a range, the bounds are the full int range.
 */
package fuck;

public final class BoundedIntegerValue extends Setting<Integer> {

    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;

    public BoundedIntegerValue(String key, String value, String description, int min, int max) {
        super(key, value, description, Integer.class);
        this.setRange(min, max);
    }

    public BoundedIntegerValue(String key, String value, String description) {
        super(key, value, description, Integer.class);
    }

    public BoundedIntegerValue(String key, String value) {
        super(key, value, Integer.class);
    }

    /**
     * Returns the stored value as an int. If it cannot be read as an Integer, such as a null or a
     * non-Integer value, it stores 0 through the parent setter, which skips the clamp, and returns
     * 0.
     */
    public final int intValue() {
        try {
            return (Integer) this.getValue();
        } catch (Exception e) {
            super.setValue(0);
            return 0;
        }
    }

    public final void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        clampValue();
    }

    /**
     * Example: with range 1..10, a value of 15 becomes 10 and -3 becomes 1, while 7 is left alone.
     */
    public final void clampValue() {
        int intValue = this.intValue();
        if(intValue < this.min) {
            this.setValue(this.min);
        } else if(intValue > this.max) {
            this.setValue(this.max);
        }
    }

    @Override
    public final void setValue(Object value) {
        super.setValue(value);
        clampValue();
    }
}
