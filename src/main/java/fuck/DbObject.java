package fuck;

/** Marks a database object (or its owner) that a tree node stands for. */
public interface DbObject {
}
