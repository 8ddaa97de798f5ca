package fuck;

/** The encoding a console turns written bytes into text with; blank for the platform's. */
public final class OutputSettings {
    private final String outputEncoding;

    public OutputSettings(String outputEncoding) {
        this.outputEncoding = outputEncoding;
    }

    public String getOutputEncoding() {
        return outputEncoding;
    }
}
