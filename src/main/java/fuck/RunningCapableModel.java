package fuck;

/**
 * A pivot data model whose data fields can carry running totals (running items).
 */
public interface RunningCapableModel {
}
