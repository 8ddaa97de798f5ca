package fuck;

/** Where a result grid's rows come from (the query that produced them). */
public interface ResultSource {
}
