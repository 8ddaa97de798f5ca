package fuck;

/** Binary data. */
public class BinaryKind extends DataKind {
}
