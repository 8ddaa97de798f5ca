package fuck;

/**
 * A statistics object a compared object needs on the target.
 */
public class StatisticsObject extends BigQueryNames {
    private final String name;

    public StatisticsObject(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
