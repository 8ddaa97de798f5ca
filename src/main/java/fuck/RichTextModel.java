/*
 * Holds styled text as three strings: plain text, a per-character style encoding and a
 * per-paragraph alignment encoding. These can be captured from a JTextPane, compared, rebuilt into
 * a pane, and converted to and from BITextModelData. encodeStyles writes one '!'-prefixed record
 * per character and encodeParagraphs one ','-prefixed alignment per paragraph; applyStyles and
 * applyParagraphs parse exactly those layouts, so both sides must change together. A model built
 * from a pane also keeps that pane, and applyToPane then copies attributes straight from its
 * document instead of parsing the strings.
 */
package fuck;

import com.torsalor.bistudio.databindings.BITextModelData;
import com.torsalor.bistudio.model.ColorUtils;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class RichTextModel {
  /**
   * Plain text as the pane returned it; each character needs a matching record in _styleAttributes
   * when styles are applied.
   */
  protected String _text;
  /**
   * Concatenated style records, one per character, each starting with '!'; encodeStyles gives the
   * field order.
   */
  protected String _styleAttributes;
  /**
   * Paragraph alignments, each preceded by a comma, as built by encodeParagraphs.
   */
  protected String _paraAttributes;
  /**
   * Set only by the pane constructor; when non-null, applyToPane copies from this pane instead of
   * decoding the strings.
   */
  protected JTextPane textPane;

  /**
   * Static logger instance
   */
  private static AppLogger _logger = AppLogger.getInstance();

  public RichTextModel() {
  }

  /**
   * Captures the pane's content at this moment; later edits to the pane change neither string,
   * although applyToPane still reads the pane's live document. The end-of-line property is the one
   * Swing editor kits use as the line separator, fixed here to a single newline.
   */
  public RichTextModel(JTextPane textPane) {
    this.textPane = textPane;
    textPane.getDocument().putProperty("__EndOfLine__", "\n");
    this._text = textPane.getText();
    this._styleAttributes = encodeStyles(textPane);
    this._paraAttributes = encodeParagraphs(textPane);
  }

  public RichTextModel(String text, String styleAttributes, String paraAttributes) {
    _text = text;
    _styleAttributes = styleAttributes;
    _paraAttributes = paraAttributes;
  }

  /**
   * Compares the three strings with null-safe equality; the pane reference is ignored, so a
   * pane-backed model equals a string-only one whose encodings match.
   */
  public final boolean contentEquals(RichTextModel other) {
    if (this == other) {
      return true;
    } else {
      return (_text != null ? _text.equals(other._text) : other._text == null) && (_styleAttributes != null ? _styleAttributes.equals(other._styleAttributes) : other._styleAttributes == null) && (_paraAttributes != null ? _paraAttributes.equals(other._paraAttributes) : other._paraAttributes == null);
    }
  }

  public final String getText() {
    return _text;
  }

  public final JTextPane getTextPane() {
    return textPane;
  }

  /**
   * These defaults also replace any style record with fewer than seven fields in applyStyles; the
   * background alpha of 0 makes it fully transparent.
   */
  public static SimpleAttributeSet createDefaultAttributes() {
    SimpleAttributeSet attrSet = new SimpleAttributeSet();
    StyleConstants.setFontSize(attrSet, 16);
    StyleConstants.setFontFamily(attrSet, FontDefaults.getDefaultFamily());
    StyleConstants.setForeground(attrSet, Color.BLACK);
    StyleConstants.setBackground(attrSet, new Color(255, 255, 255, 0));
    StyleConstants.setBold(attrSet, false);
    StyleConstants.setItalic(attrSet, false);
    StyleConstants.setUnderline(attrSet, false);
    StyleConstants.setAlignment(attrSet, StyleConstants.ALIGN_LEFT);
    return attrSet;
  }

  public static String encodeStyles(JTextPane textPane) {
    textPane.getDocument().putProperty("__EndOfLine__", "\n");
    StyledDocument doc = textPane.getStyledDocument();
    StringBuilder encodedStyles = new StringBuilder();
    // One record per character, newlines included, so the record count equals the text length.
    // Fields in order: size, family, bold, italic, underline, foreground as red#green#blue#alpha,
    // background in the same form, alignment; e.g. 12pt Serif bold opaque black text with no
    // background gives '!12,Serif,true,false,false,0#0#0#255,255#255#255#0,' followed by the
    // alignment.
    for (int index = 0; index < textPane.getText().length(); index++) {
      Element el = doc.getCharacterElement(index);
      // Text with no background of its own shows none, written as the transparent white that
      // createDefaultAttributes gives.
      Color background = (Color) el.getAttributes().getAttribute(StyleConstants.Background);
      if (background == null) {
        background = new Color(255, 255, 255, 0);
      }
      encodedStyles.append("!").append(el.getAttributes().getAttribute(StyleConstants.FontSize)).
        append(",").append(el.getAttributes().getAttribute(StyleConstants.Family)).
        append(",").append(el.getAttributes().getAttribute(StyleConstants.Bold)).
        append(",").append(el.getAttributes().getAttribute(StyleConstants.Italic)).
        append(",").append(el.getAttributes().getAttribute(StyleConstants.Underline)).
        append(",").append(((Color) el.getAttributes().getAttribute(StyleConstants.Foreground)).getRed()).append("#").
        append(((Color) el.getAttributes().getAttribute(StyleConstants.Foreground)).getGreen()).append("#").
        append(((Color) el.getAttributes().getAttribute(StyleConstants.Foreground)).getBlue()).append("#").
        append(((Color) el.getAttributes().getAttribute(StyleConstants.Foreground)).getAlpha()).
                append(",").append(background.getRed()).append("#").
                append(background.getGreen()).append("#").
                append(background.getBlue()).append("#").
                append(background.getAlpha()).
                append(",").append(el.getAttributes().getAttribute(StyleConstants.Alignment));
    }
    return encodedStyles.toString();
  }

  /**
   * Builds ',a0,a1,...' with a leading comma and 0 for a paragraph that has no alignment; two
   * paragraphs, the second centered, give ',0,1'.
   */
  public static String encodeParagraphs(JTextPane textPane) {
    textPane.getDocument().putProperty("__EndOfLine__", "\n");
    String encodedParas = "";
    Element root = textPane.getDocument().getDefaultRootElement();
    for (int i = 0; i < root.getElementCount(); i++) {
      Element para = root.getElement(i);
      Object alignment = para.getAttributes().getAttribute(StyleConstants.Alignment);
      encodedParas += "," + (alignment == null ? 0 : alignment);
    }
    return encodedParas;
  }

  /**
   * Builds a new pane from the strings alone: setText gives it the text, then applyStyles replaces
   * its document with a freshly styled one.
   */
  public static JTextPane toTextPane(RichTextModel richTextModel) {
    JTextPane textPane = new JTextPane();
    textPane.setText(richTextModel.getText());
    applyStyles(textPane, richTextModel);
    textPane.setCaretPosition(Math.max(0, textPane.getDocument().getLength()));
    textPane.getDocument().putProperty("__EndOfLine__", "\n");
    return textPane;
  }

  /**
   * With a source pane, copies each character with that pane's character attributes and then its
   * paragraph attributes; without one, decodes the strings through applyStyles.
   */
  public static void applyToPane(JTextPane textPane, RichTextModel richTextModel) {
    if (richTextModel.getTextPane() != null) {
      textPane.removeAll();
      String text = richTextModel.getText();
      // _text is the text captured at construction while the attributes come from the source
      // pane's current document, so offsets line up only while that pane's content is unchanged.
      StyledDocument sourceDoc = richTextModel.getTextPane().getStyledDocument();
      StyledDocument targetDoc = textPane.getStyledDocument();
      // The pane shows a blank document while targetDoc is cleared and refilled, and gets
      // targetDoc back once all attributes are set.
      textPane.setStyledDocument(new DefaultStyledDocument());
      try {
        targetDoc.remove(0, targetDoc.getLength());
        for (int i = 0; i < text.length(); i++) {
          Element el = sourceDoc.getCharacterElement(i);
          targetDoc.insertString(i, String.valueOf(text.charAt(i)), el.getAttributes());
        }
      } catch (BadLocationException ble) {
        // A failed insert is only logged; paragraph attributes are still copied for whatever was
        // inserted.
        _logger.error("Bad Location Exception: '" + ble + "'");
      }

      Element root = richTextModel.textPane.getDocument().getDefaultRootElement();
      for (int i = 0; i < root.getElementCount(); i++) {
        Element para = root.getElement(i);
        // Uses the source paragraph's offsets on the target; the false flag merges the attributes
        // into the target paragraph instead of replacing them.
        targetDoc.setParagraphAttributes(para.getStartOffset(), para.getEndOffset() - para.getStartOffset(), para.getAttributes(), false);
      }
      textPane.setStyledDocument(targetDoc);
      textPane.validate();
      textPane.revalidate();
    } else {
      applyStyles(textPane, richTextModel);
    }
  }

  public static void applyStyles(JTextPane textPane, RichTextModel richTextModel) {
    // The leading '!' makes style[0] empty, so character i reads style[index + 1]; there must be
    // at least one record per character of the text.
    String[] style = richTextModel._styleAttributes.split("!");
    StyledDocument oldDoc = textPane.getStyledDocument();
    textPane.removeAll();
    // The new document is filled while detached from the pane and is attached by applyParagraphs.
    textPane.setStyledDocument(new DefaultStyledDocument());
    StyledDocument doc = new DefaultStyledDocument();
    for (int index = 0; index < richTextModel.getText().length(); index++) {
      // Code 10 is '\n'; underline is turned off on line breaks.
      boolean isNewLineChar = (richTextModel.getText().charAt(index) == 10);
      SimpleAttributeSet attrSet = new SimpleAttributeSet();
      String[] attributes = style[index + 1].split(",");
      // A record with fewer than seven fields falls back to createDefaultAttributes; the trailing
      // alignment field is never read here, as alignment comes from _paraAttributes.
      if (attributes.length < 7) {
        attrSet = createDefaultAttributes();
      } else {
        StyleConstants.setFontSize(attrSet, Integer.parseInt(attributes[0]));
        StyleConstants.setFontFamily(attrSet, attributes[1]);
        StyleConstants.setBold(attrSet, Boolean.parseBoolean(attributes[2]));
        StyleConstants.setItalic(attrSet, Boolean.parseBoolean(attributes[3]));
        StyleConstants.setUnderline(attrSet, !isNewLineChar && Boolean.parseBoolean(attributes[4]));
        // A foreground with three parts is opaque; a fourth part is scaled to 0-1, e.g.
        // '0#0#0#128' gives 128/255, about 0.50. The background must always have four parts.
        float foregroundAlphaVal = (attributes[5].split("#").length == 3 ? 1.0F : (float) Integer.parseInt(attributes[5].split("#")[3]) / 255F);
        StyleConstants.setForeground(attrSet, ColorUtils.withAlpha(new Color(Integer.parseInt(attributes[5].split("#")[0]), Integer.parseInt(attributes[5].split("#")[1]), Integer.parseInt(attributes[5].split("#")[2])), foregroundAlphaVal));
        StyleConstants.setBackground(attrSet, new Color(Integer.parseInt(attributes[6].split("#")[0]), Integer.parseInt(attributes[6].split("#")[1]), Integer.parseInt(attributes[6].split("#")[2]), Integer.parseInt(attributes[6].split("#")[3])));
      }

      try {
        doc.insertString(index, String.valueOf(richTextModel.getText().charAt(index)), attrSet);
      } catch (BadLocationException ble) {
        _logger.error("Bad Location Exception: '" + ble + "'");
      }
    }

    applyParagraphs(textPane, richTextModel, oldDoc, doc);
  }

  /**
   * Paragraph i reads paragraphs[i + 1] because of the leading comma. Missing entries default to
   * left. Paragraph offsets come from doc and are applied to doc.
   */
  public static void applyParagraphs(JTextPane textPane, RichTextModel richTextModel, StyledDocument oldDoc, StyledDocument doc) {
    String[] paragraphs = richTextModel._paraAttributes.split(",");
    Element root = doc.getDefaultRootElement();
    for (int i = 0; i < root.getElementCount(); i++) {
      SimpleAttributeSet attrSet = new SimpleAttributeSet();
      // For ',0,1' the split yields '', '0', '1': paragraph 0 gets 0 (left), paragraph 1 gets 1
      // (centered), and a third paragraph would get left.
      StyleConstants.setAlignment(attrSet, (i + 1 < paragraphs.length ? Integer.parseInt(paragraphs[i + 1]) : StyleConstants.ALIGN_LEFT));
      Element para = root.getElement(i);
      doc.setParagraphAttributes(para.getStartOffset(), para.getEndOffset() - para.getStartOffset(), attrSet, false);
    }
    doc.putProperty("__EndOfLine__", "\n");
    // Attaching doc is what makes the rebuilt content visible in the pane.
    textPane.setStyledDocument(doc);
  }

  /**
   * Converts a model instance to a RichTextModel instance, or returns null
   * if the text or style attributes are missing.
   */
  public static RichTextModel fromModelData(BITextModelData modelData) {
    // Needs text and style; paragraph attributes may be null here. The placeholders are turned
    // back into newlines and tabs in the caller's modelData itself, and each stands for one
    // character, so the style records again match the text length.
    RichTextModel ret = null;
    if (modelData != null && modelData._text != null && modelData._styleAttributes != null) {
      modelData._text = modelData._text.replace("&#!10;", "\n");
      modelData._text = modelData._text.replace("&#<Tab_Tag>#!", "\t");
      ret = new RichTextModel(modelData._text, modelData._styleAttributes, modelData._paraAttributes);
    }
    return ret;
  }

  /**
   * Converts to the appropriate model instance
   */
  public BITextModelData toModelData() {
    // Inverse of fromModelData: newlines and tabs become placeholders in the new object's text,
    // while both attribute strings are passed on unchanged.
    BITextModelData modelData = new BITextModelData();
    modelData._text = _text;
    modelData._text = modelData._text.replace("\n", "&#!10;");
    modelData._text = modelData._text.replace("\t", "&#<Tab_Tag>#!");
    modelData._styleAttributes = _styleAttributes;
    modelData._paraAttributes = _paraAttributes;
    return modelData;
  }


}
