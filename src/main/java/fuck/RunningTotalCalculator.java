package fuck;

/**
 * Keeps the running total of a running-total header cell.
 */
public class RunningTotalCalculator {
}
