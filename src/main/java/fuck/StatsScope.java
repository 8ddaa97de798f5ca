package fuck;

/** Whether MongoDB statistics are of a database or a collection. */
public enum StatsScope {
    DATABASE,
    COLLECTION
}
