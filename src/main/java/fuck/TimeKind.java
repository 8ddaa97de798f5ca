package fuck;

/** A time of day. */
public class TimeKind extends DataKind {
}
