package fuck;

/** An editor of allowed values, built and then given its listeners. */
public interface ValueSetEditor extends SecondaryEditor {
    void initComponents();

    void initListeners();
}
