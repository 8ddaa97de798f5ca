package fuck;

/**
 * The compare's name for the titled borders.
 */
public class Borders extends TitledBorders {
}
