package fuck;

/** What a node asks of its server: whether a version or feature test holds. */
public interface DatabaseEngine {
    boolean checkVersion(int comparison, DatabaseDialect.Feature feature);
}
