package fuck;

/** A thing an item owner offers to choose. */
public interface Item {
    String getName();
}
