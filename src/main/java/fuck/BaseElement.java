package fuck;

/** An element with its data source. */
public abstract class BaseElement {
    public abstract DataSourceInfo getDataSource();
}
