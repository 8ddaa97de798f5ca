/*
 * Each factory returns a new scheme holding one fixed settings key. Because the constructor is
 * private, these six factories are the only way to get a scheme.
 */
package fuck;

/**
 * The font scheme of each editor kind: its property is the settings key of the kind's font.
 */
public final class FontSchemes {
    private final String property;

    private FontSchemes(String property) {
        this.property = property;
    }

    public String getProperty() {
        return property;
    }

    /**
     * The SQL editor uses the bare "editor.font" key, the same key that the "editor" kind of
     * FontSettingsPanel and FontProvider read.
     */
    public static FontSchemes forSqlEditor() {
        return new FontSchemes("editor.font");
    }

    public static FontSchemes forTextEditor() {
        return new FontSchemes("texteditor.font");
    }

    public static FontSchemes forJavaEditor() {
        return new FontSchemes("javaeditor.font");
    }

    public static FontSchemes forJavaScriptEditor() {
        return new FontSchemes("javascripteditor.font");
    }

    public static FontSchemes forHtmlEditor() {
        return new FontSchemes("htmleditor.font");
    }

    public static FontSchemes forXmlEditor() {
        return new FontSchemes("xmleditor.font");
    }
}
