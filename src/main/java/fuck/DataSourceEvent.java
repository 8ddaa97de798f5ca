package fuck;

/** The data source a BI sheet's data comes from. */
public interface DataSourceEvent {
}
