package fuck;

/** How a list picks its selected items. */
public abstract class SelectionModelBase {
}
