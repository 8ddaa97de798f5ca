package fuck;

import com.torsalor.datastudio.AppPaths;

/** The installation folder under the name some callers use; see AppPaths. */
public final class Paths {
    public static final String HOME = AppPaths.getHomePath();

    private Paths() {
    }
}
