package fuck;

/** A parsed literal that carries a plain Java value. */
public interface ValueWrapper {
    Object getValue();
}
