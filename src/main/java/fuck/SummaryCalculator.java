package fuck;

/**
 * The parameter of a pivot's summaries that take one: its value (a percentile, say) and the
 * name of the parameter it comes from.
 */
public class SummaryCalculator {
    private double value;
    private String name;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
