package fuck;

/** An element's data source. */
public interface DataSourceInfo {
}
