package fuck;

/** A label that a {@link LabelPanel} shows. */
public interface LabelItem {
}
