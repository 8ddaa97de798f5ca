package fuck;

/** Told when a filter card switches between including and excluding its values. */
public interface IncludeListener {
    void setInclude(boolean include);
}
