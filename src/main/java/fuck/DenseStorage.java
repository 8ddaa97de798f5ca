package fuck;

/** The dense storage flag of a Cassandra table (COMPACT STORAGE with dense cells). */
public class DenseStorage {
    public final boolean dense;

    public DenseStorage(boolean dense) {
        this.dense = dense;
    }
}
