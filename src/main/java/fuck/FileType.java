package fuck;

/** A kind of exported file: its extension and the description its file filter shows. */
public enum FileType {
    CSV(".csv", "CSV Files (*.csv)"), TEXT(".txt", "Text Files (*.txt)"), EXCEL(".xlsx", "Excel Files (*.xlsx)"),
    PDF(".pdf", "PDF Files (*.pdf)"), HTML(".html", "HTML Files (*.html)"), XML(".xml", "XML Files (*.xml)");

    private final String extension;
    private final String fileFilter;

    FileType(String extension, String fileFilter) {
        this.extension = extension;
        this.fileFilter = fileFilter;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileFilter() {
        return fileFilter;
    }
}
