package fuck;

/**
 * How a script writes its statements: what separates their parts and the quotes around names.
 */
public class StatementOptions {
    private final String separator;
    private final String prefix;
    private final String suffix;
    private final boolean schemaPrefixed;

    public StatementOptions(String separator, String prefix, String suffix, boolean schemaPrefixed) {
        this.separator = separator;
        this.prefix = prefix;
        this.suffix = suffix;
        this.schemaPrefixed = schemaPrefixed;
    }

    public String getSeparator() {
        return separator;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isSchemaPrefixed() {
        return schemaPrefixed;
    }
}
