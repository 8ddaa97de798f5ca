package fuck;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/** Reads the characters, fonts and paragraph alignments of a styled text pane, as a report heading is exported. */
public class TextExtractor {
    private String text = "";

    /**
     * An entry "size,family,bold,italic,underline,r#g#b,r#g#b" (font, text and background colour) of
     * the pane's default, then of each character, joined by "!".
     */
    public static String getFontDetails(JTextPane pane) {
        StyledDocument doc = pane.getStyledDocument();
        StringBuilder details = new StringBuilder(details(pane.getFont(), pane.getForeground(), Color.WHITE, false));
        for (int i = 0; i < doc.getLength(); i++) {
            AttributeSet style = doc.getCharacterElement(i).getAttributes();
            Color background = style.isDefined(StyleConstants.Background) ? doc.getBackground(style) : Color.WHITE;
            details.append('!').append(details(doc.getFont(style), doc.getForeground(style), background, StyleConstants.isUnderline(style)));
        }
        return details.toString();
    }

    private static String details(Font font, Color foreground, Color background, boolean underline) {
        return font.getSize() + "," + font.getFamily() + "," + font.isBold() + "," + font.isItalic() + "," + underline + ","
                + rgb(foreground) + "," + rgb(background);
    }

    private static String rgb(Color color) {
        return color.getRed() + "#" + color.getGreen() + "#" + color.getBlue();
    }

    /** The pane's default alignment, then each paragraph's (0 left, 1 centre, 2 right, 3 justified), joined by ",". */
    public static String getAlignmentDetails(JTextPane pane) {
        StringBuilder details = new StringBuilder().append(StyleConstants.getAlignment(pane.getParagraphAttributes()));
        Element root = pane.getStyledDocument().getDefaultRootElement();
        for (int i = 0; i < root.getElementCount(); i++) {
            details.append(',').append(StyleConstants.getAlignment(root.getElement(i).getAttributes()));
        }
        return details.toString();
    }

    /** The pane's paragraphs, each with its line end; keeps the pane's text for getText. */
    public ArrayList<StyledRun> getStyledRuns(JTextPane pane) {
        StyledDocument doc = pane.getStyledDocument();
        try {
            text = doc.getText(0, doc.getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        ArrayList<StyledRun> runs = new ArrayList<StyledRun>();
        Element root = doc.getDefaultRootElement();
        for (int i = 0; i < root.getElementCount(); i++) {
            Element paragraph = root.getElement(i);
            int end = Math.min(paragraph.getEndOffset(), text.length()) - 1;
            if (end >= paragraph.getStartOffset()) {
                runs.add(new StyledRun(paragraph.getStartOffset(), end));
            }
        }
        return runs;
    }

    /** The text the last getStyledRuns read. */
    public String getText() {
        return text;
    }
}
