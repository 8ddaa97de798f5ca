package fuck;

/** What changed in a column type-change editor, as its listener is told. */
public enum EventKind {
   LengthChanged,
   PrecisionScaleChanged
}
