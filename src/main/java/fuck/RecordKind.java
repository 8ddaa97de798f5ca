package fuck;

/** A record of nested fields. */
public class RecordKind extends DataKind {
}
