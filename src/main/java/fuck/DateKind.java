package fuck;

/** A date. */
public class DateKind extends DataKind {
}
