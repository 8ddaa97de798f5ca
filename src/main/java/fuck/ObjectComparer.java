package fuck;

/**
 * The script that makes a trigger like the template: the template's whole definition, when there
 * is no trigger yet or the two definitions differ beyond white space; nothing when they match.
 */
public final class ObjectComparer {
    private ObjectComparer() {
    }

    private static String normalized(String text) {
        return text == null ? "" : text.trim().replaceAll("\\s+", " ");
    }

    public static String compare(DatabaseDialect dialect, TriggerInfo source, TriggerInfo template, SyncData data) {
        if (template == null) {
            return null;
        }
        if (source != null && normalized(source.definition).equals(normalized(template.definition))) {
            return null;
        }
        return template.definition;
    }
}
