package fuck;

/** A sequence with its settings as text. */
public class SequenceInfo extends SchemaObjectInfo {
    public String startValue;
    public String increment;
    public String minValue;
    public String maxValue;
    public boolean cycle;
    public String cache;
    public boolean ordered;

    public SequenceInfo(String database, String schema, String name, String startValue, String increment,
            String minValue, String maxValue, boolean cycle, String cache, boolean ordered) {
        super(database, schema, name);
        this.startValue = startValue;
        this.increment = increment;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.cycle = cycle;
        this.cache = cache;
        this.ordered = ordered;
    }

    /** The value the sequence last gave, or null when it gave none. */
    public Long lastValue;

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }
}
