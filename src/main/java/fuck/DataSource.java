package fuck;

/** Where a table model's rows come from. */
public interface DataSource {
}
