package fuck;

import java.awt.Font;

/**
 * The editor fonts chosen on the Fonts Options page. loadEditorFont reads the stored font again;
 * getEditorFont gives the one read last.
 */
public final class FontProvider {
    private static Font editorFont;

    public static Font loadEditorFont() {
        editorFont = FontSettingsPanel.storedFont("editor");
        return editorFont;
    }

    public static Font getEditorFont() {
        return editorFont != null ? editorFont : loadEditorFont();
    }

    /** The font exported results are shown in: the results font. */
    public static Font getFont() {
        return getResultsFont();
    }

    /** Results text is shown in the editor font. */
    public static Font getResultsFont() {
        return getEditorFont();
    }
}
