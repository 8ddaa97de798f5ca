package fuck;

/** Depot and file path helpers. */
public final class PathUtils {
    private PathUtils() {
    }

    /** The last part of a path separated by '/' or '\'. */
    public static String getFileName(String path) {
        return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
    }
}
