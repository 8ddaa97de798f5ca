package fuck;

public class BigQueryNames {
}
