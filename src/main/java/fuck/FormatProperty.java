package fuck;

/**
 * One setting of a format (a pattern part, a unit, a number of decimals) as the format panels
 * edit it.
 */
public interface FormatProperty {
}
