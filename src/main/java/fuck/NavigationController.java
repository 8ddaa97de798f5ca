package fuck;

/**
 * The owner of a ControllerAction: navigates through the entries its registry holds for the
 * current key.
 */
abstract class NavigationController {
    final EntryRegistry registry;

    NavigationController(EntryRegistry registry) {
        this.registry = registry;
    }

    abstract void navigate(boolean flag);

    abstract int getFocusedIndex();

    abstract int getSelectedIndex();

    abstract Object getCurrentKey();

    abstract boolean isInputEnabled();
}
