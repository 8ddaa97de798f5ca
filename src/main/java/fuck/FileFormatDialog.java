package fuck;

/** A dialog that saves or opens files of one format. */
public abstract class FileFormatDialog {
    protected FileFormat format;
}
