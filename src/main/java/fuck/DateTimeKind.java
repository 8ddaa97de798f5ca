package fuck;

/** A date with a time of day. */
public class DateTimeKind extends DataKind {
}
