package fuck;

/** One of the two halves of {@link ElementContract}. */
public interface ElementFeatures {
}
