package fuck;

/** What a tree popup menu is built for: the tree that asks and the handler its items send to. */
public class MenuContext {
    public Object source;

    public MenuContext() {
    }

    public MenuContext(Object source) {
        this.source = source;
    }
}
