package fuck;

/** Same helper as BigQueryNames, under the name some callers use. */
public class BigQueryNaming extends BigQueryNames {
}
