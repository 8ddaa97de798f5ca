package fuck;

/** A file format: its extension and the description a file chooser shows. */
public interface FileFormat {
    String getExtension();

    String getFileFilter();
}
