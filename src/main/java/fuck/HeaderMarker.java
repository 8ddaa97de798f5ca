package fuck;

/** A component that {@link SpacedRowLayout} places at the top of the row. */
public interface HeaderMarker {
}
