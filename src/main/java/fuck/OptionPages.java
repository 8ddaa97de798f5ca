/*
 * Builds the three top-level Options pages, each from a list of preference-backed rows plus child
 * pages beneath it. The numeric helper wraps an integer preference in an editor with a minimum and
 * maximum, and the font helper stores a font preference as a family-style-size string that
 * Font.decode reads back. Display names are looked up under "OptionPages." followed by the page id
 * or preference key.
 */
package fuck;

import com.intellij.openapi.options.Configurable;

import java.awt.Font;
import java.util.Arrays;

/**
 * The pages of the Options dialog: General, Editor (with Fonts) and Query Analyzer (with the
 * database pages).
 */
public final class OptionPages {

    public static Configurable[] create() {
        // Each numeric row gives default, minimum and maximum in that order; for the Excel cell
        // length the default equals the maximum, 32767.
        OptionsPage general = new OptionsPage("general", Messages.get("OptionPages.general", "General"), Arrays.<OptionProperty>asList(
                numeric("History: Message Lines", "history.messagelines", 3000, 1, 1000000),
                numeric("History: Text Lines", "history.textlines", 3000, 1, 1000000),
                numeric("Script Console Lines", "aquascript.maxConsole", 3000, 1, 1000000),
                numeric("Editor Popup Width", "editor.popup.width", 500, 100, 4000),
                numeric("Editor Popup Height", "editor.popup.height", 350, 100, 4000),
                numeric("Excel Export: Max Cell Length", "results.excel.max.length", 32767, 1, 32767),
                DbPropertyFactory.createBooleanProperty("SSH Terminal: Use Key Agent", "ssh.term.key.agent", true, null, null)),
                new ChartPropertiesPage());
        OptionsPage editor = new OptionsPage("editor", Messages.get("OptionPages.editor", "Editor"), Arrays.<OptionProperty>asList(
                numeric("Tab Size", "editor.tabsize", 4, 1, 100),
                numeric("Spaces per Tab", "editor.spacepertab", 4, 1, 100),
                font("Editor Font", "editor.font", new Font(Font.MONOSPACED, Font.PLAIN, 12))),
                new FontSettingsPanel());
        // This page has no rows of its own; it only holds its child page.
        OptionsPage queryAnalyzer = new OptionsPage("queryanalyzer", Messages.get("OptionPages.queryanalyzer", "Query Analyzer"),
                Arrays.<OptionProperty>asList(), new Db2iSeriesProvider());
        return new Configurable[] {general, editor, queryAnalyzer};
    }

    static NumericOptionEditor numeric(String label, String key, int defaultValue, long min, long max) {
        NumericOptionEditor option = new NumericOptionEditor(new IntegerPreference(key, defaultValue));
        option.setMinimum(min);
        option.setMaximum(max);
        return DbPropertyFactory.describe(option, Messages.get("OptionPages." + key, label), null);
    }

    static FontProperty font(String label, String key, final Font defaultFont) {
        return DbPropertyFactory.describe(new FontProperty(new PreferenceBase(key) {
            @Override
            public Object getValue() {
                String text = getPropertyValue();
                // An unset preference yields the default font; otherwise the stored string is
                // parsed by Font.decode.
                return text == null ? defaultFont : Font.decode(text);
            }

            @Override
            public void setValue(Object value) {
                Font f = (Font) value;
                // Encodes the style in the form Font.decode accepts, so a bold italic 12-point
                // Monospaced font is stored as "Monospaced-BOLDITALIC-12" and decodes back to the
                // same font.
                String style = f.isBold() ? (f.isItalic() ? "BOLDITALIC" : "BOLD") : (f.isItalic() ? "ITALIC" : "PLAIN");
                setPropertyValue(f.getFamily() + "-" + style + "-" + f.getSize());
            }
        }), Messages.get("OptionPages." + key, label), null);
    }
}
