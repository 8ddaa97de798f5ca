package fuck;

/** The filter listener under the name the quick filter cards use. */
public interface FilterListener extends com.torsalor.bistudio.filter.FilterListener {
}
