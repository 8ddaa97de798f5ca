package fuck;

/**
 * The statements that make the target's package body into the source's: CREATE OR REPLACE with the
 * source's text, or DROP PACKAGE BODY for one only in the target.
 */
public final class PackageBodyDiff {
    private PackageBodyDiff() {
    }

    public static String buildScript(DatabaseDialect dialect, PackageBodyInfo source, PackageBodyInfo target, SyncData data) {
        if (source != null) {
            return "CREATE OR REPLACE " + source.source.trim();
        }
        return target == null ? null
            : "DROP PACKAGE BODY " + data.getOpenQuote() + data.getChangeLabel() + data.getCloseQuote() + "." + data.getOpenQuote() + target.getName() + data.getCloseQuote();
    }
}
