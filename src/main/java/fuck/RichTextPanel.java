/*
 * Rich text editor panel: a formatting toolbar above a scrolling JTextPane, optionally seeded with
 * another text pane's styled content. Construction creates the pane and toolbar, lays them out,
 * then copies the source styling or applies default attributes. Toolbar changes reach
 * propertyChange by name and become character or paragraph attributes on the pane. refreshToolBar
 * does the reverse, pushing the attributes at the caret to the toolbar while the suppressEvents
 * and syncing flags are raised. Undo, redo, formatting and caret shortcuts are bound on the pane's
 * input map, and edits are fed to an undo manager whose edit count is not limited.
 */
package fuck;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public final class RichTextPanel extends ConfigPanel implements LayoutAware, ComponentProvider, PropertyChangeListener {

    /**
     * Static and not final, so changing it affects every instance.
     */
    static int TAB_SIZE = 4;
    private static final AppLogger logger = AppLogger.getInstance();
    private JTextPane textPane;
    private JTextPane sourcePane;
    TextFormatPanel toolBar;
    private SimpleAttributeSet defaultAttributes;
    Boolean pendingFlag;

    /**
     * Order matters: initComponents must create textPane and toolBar before buildLayout adds them,
     * and syncFromSource ends in refreshToolBar, which needs both.
     */
    public RichTextPanel(JTextPane sourcePane, SimpleAttributeSet defaultAttributes) {
        this.sourcePane = sourcePane;
        this.defaultAttributes = defaultAttributes;
        this.initComponents();
        this.buildLayout();
        this.syncFromSource();
    }

    /**
     * defaultAttributes stays null here and is built on first use by getDefaultAttributes.
     */
    public RichTextPanel(JTextPane sourcePane) {
        this.sourcePane = sourcePane;
        this.initComponents();
        this.buildLayout();
        this.syncFromSource();
    }

    @Override
    public final void syncFromSource() {
            // if sourcePane is null, then set the default attributes
        if (sourcePane != null) {
            // Copies the source one character at a time so each character keeps the attributes of
            // its own run.
            String text = this.sourcePane.getText();
            StyledDocument sourceDoc = this.sourcePane.getStyledDocument();
            StyledDocument targetDoc = this.textPane.getStyledDocument();
            // The pane is pointed at a throwaway document while targetDoc is filled, then
            // targetDoc is reattached once filled; listeners added in createTextPane stay on
            // targetDoc.
            this.textPane.setStyledDocument(new DefaultStyledDocument());
            // syncing remains true until refreshToolBar, called at the end of this method, clears
            // it.
            this.syncing = true;
            for (int i = 0; i < text.length(); i++) {
                Element charElem = sourceDoc.getCharacterElement(i);
                AttributeSet attrs = charElem.getAttributes();
                try {
                    // Inserting at offset i keeps the characters in order only if targetDoc starts
                    // empty.
                    targetDoc.insertString(i, String.valueOf(text.charAt(i)), attrs);
                } catch (BadLocationException e) {
                    // A failed insert is logged and the loop continues with the next character.
                    logger.error(new StringBuilder("Bad Location Exception: '").append(e).append("'").toString());
                }
            }
            Element rootElem = this.sourcePane.getDocument().getDefaultRootElement();
            for (int i = 0; i < rootElem.getElementCount(); i++) {
                Element paraElem = rootElem.getElement(i);
                // Paragraph attributes are merged (replace false) over the same offset range each
                // source paragraph covers.
                targetDoc.setParagraphAttributes(paraElem.getStartOffset(), paraElem.getEndOffset() - paraElem.getStartOffset(), paraElem.getAttributes(), false);
            }
            this.textPane.setStyledDocument(targetDoc);
            this.textPane.setCaretPosition(this.sourcePane.getCaretPosition());
            // if the sourcePane is empty, then force set the default attributes
            if (this.sourcePane.getText().isEmpty()) {
                this.textPane.setCharacterAttributes(this.getDefaultAttributes(), false);
            }
        } else {
            // Without a source, the pane and toolbar get the defaults: default family, size 12 and
            // left alignment, matching getDefaultAttributes.
            this.textPane.setCaretPosition(0);
            this.textPane.setCharacterAttributes(this.getDefaultAttributes(), false);
            this.textPane.setParagraphAttributes(this.createDefaultParagraphAttributes(), false);
            this.toolBar.applyProperty("FONT_FAMILY", FontDefaults.getDefaultFontFamily());
            this.toolBar.applyProperty("FONT_SIZE", 12);
            this.toolBar.applyProperty("TEXT_ALIGNMENT", StyleConstants.ALIGN_LEFT);
        }
        this.refreshToolBar();
    }

    @Override
    public final void buildLayout() {
        this.setLayout(new double[]{-1.0}, new double[]{-2.0, -1.0}, 5, 5);
        this.add(0, 0, this.toolBar);
        // The toolbar goes in cell (0, 0) and the scrolled text pane in cell (0, 1).
        this.add(0, 1, new JScrollPane(this.textPane));
    }

    /**
     * Returns this panel as its component.
     */
    @Override
    public final Component getComponent() {
        return this;
    }

    public final JTextPane createTextPane() {
        JTextPane newTextPane = new JTextPane();
        // The document is replaced before listeners are added, so the document listener attaches
        // to the TabExpandingDocument.
        newTextPane.setStyledDocument(new TabExpandingDocument(this, newTextPane));
        newTextPane.setMargin(new Insets(5, 5, 5, 5));
        // Line ends are written as a single newline whatever the platform's separator.
        newTextPane.getDocument().putProperty(DefaultEditorKit.EndOfLineStringProperty, "\n");
        newTextPane.setCaret(new CustomCaret());
        newTextPane.addCaretListener(new CaretSyncListener(this, newTextPane));
        newTextPane.getStyledDocument().addDocumentListener(new DocumentSyncListener(this, newTextPane));
        return newTextPane;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        // Each recognised property name is handled and returns; unknown names are ignored.
        if (event.getPropertyName().equals("FONT_FAMILY")) {
            this.applyFontFamily(event.getNewValue());
            return;
        }
        if (event.getPropertyName().equals("FONT_SIZE")) {
            this.applyFontSize(event.getNewValue());
            return;
        }
        if (event.getPropertyName().equals("TEXT_FOREGROUND_COLOR")) {
            // The casts assume the event carries a Color or Boolean; another type throws
            // ClassCastException, and a null Boolean throws when unboxed.
            this.setTextColor((Color) event.getNewValue());
            return;
        }
        if (event.getPropertyName().equals("TEXT_BACKGROUND_COLOR")) {
            this.setBackgroundColor((Color) event.getNewValue());
            return;
        }
        if (event.getPropertyName().equals("TEXT_BOLD")) {
            this.applyBold((Boolean) event.getNewValue());
            return;
        }
        if (event.getPropertyName().equals("TEXT_ITALIC")) {
            this.applyItalic((Boolean) event.getNewValue());
            return;
        }
        if (event.getPropertyName().equals("TEXT_UNDERLINED")) {
            this.applyUnderline((Boolean) event.getNewValue());
            return;
        }
        if (event.getPropertyName().equals("TEXT_ALIGNMENT")) {
            // Going through toString and parseInt accepts an Integer or a numeric string alike.
            this.setTextAlignment(Integer.parseInt(event.getNewValue().toString()));
            return;
        }
        if (event.getPropertyName().equals("TEXT_CLEAR")) {
            this.clearFormatting();
        }
    }

    public final void refreshToolBar() {
        // fetch current attributes
        AttributeSet currentAttrs;
        // With the caret past the start, the style of the character just before it is shown (caret
        // 2 in "ab" reads index 1, 'b'). At offset 0 with at least two characters the first
        // character is used; otherwise the pane's input attributes.
        if (this.textPane.getCaretPosition() != 0) {
            currentAttrs = this.textPane.getStyledDocument().getCharacterElement(this.textPane.getCaretPosition() - 1).getAttributes();
        } else {
            if (this.textPane.getText().length() > 1 && this.textPane.getCaretPosition() == 0) {
                currentAttrs = this.textPane.getStyledDocument().getCharacterElement(this.textPane.getCaretPosition()).getAttributes();
            } else {
                currentAttrs = this.textPane.getInputAttributes();
            }
        }
        // push the current attributes to the toolbar.
        // suppressEvents is set first so the setters here ignore the resulting changes.
        this.suppressEvents = true;
        this.syncing = true;
        this.toolBar.applyProperty("FONT_FAMILY", currentAttrs.getAttribute(StyleConstants.FontFamily));
        this.toolBar.applyProperty("FONT_SIZE", currentAttrs.getAttribute(StyleConstants.FontSize));
        this.toolBar.applyProperty("TEXT_FOREGROUND_COLOR", currentAttrs.getAttribute(StyleConstants.Foreground));
        this.toolBar.applyProperty("TEXT_BACKGROUND_COLOR", currentAttrs.getAttribute(StyleConstants.Background));
        this.toolBar.applyProperty("TEXT_BOLD", currentAttrs.getAttribute(StyleConstants.Bold));
        this.toolBar.applyProperty("TEXT_ITALIC", currentAttrs.getAttribute(StyleConstants.Italic));
        this.toolBar.applyProperty("TEXT_UNDERLINED", currentAttrs.getAttribute(StyleConstants.Underline));
        // Paragraphs without an alignment attribute are reported as left aligned.
        if (this.textPane.getParagraphAttributes().getAttribute(StyleConstants.Alignment) != null) {
            this.toolBar.applyProperty("TEXT_ALIGNMENT", this.textPane.getParagraphAttributes().getAttribute(StyleConstants.Alignment));
        } else {
            this.toolBar.applyProperty("TEXT_ALIGNMENT", StyleConstants.ALIGN_LEFT);
        }
        // if nothing is selected, then set character attributes here:
        if (textPane.getSelectionStart() == textPane.getSelectionEnd()) {
            // With no selection, JTextPane applies these as input attributes, so the next typed
            // text continues the caret's style.
            textPane.setCharacterAttributes(currentAttrs, false);
        }
        this.refreshing = false;
        this.syncing = false;
        // clear the suppressEvents flag, and exit
        this.suppressEvents = false;
    }

    /**
     * Skipped during refreshToolBar; a null family is ignored.
     */
    public final void applyFontFamily(Object family) {
        if (this.suppressEvents) {
            return;
        }
        if (family != null) {
            SimpleAttributeSet sas = new SimpleAttributeSet();
            StyleConstants.setFontFamily(sas, family.toString());
            this.textPane.setCharacterAttributes(sas, false);
        }
    }

    public final void applyFontSize(Object size) {
        if (this.suppressEvents) {
            return;
        }
        SimpleAttributeSet sas = new SimpleAttributeSet();
        // Empty text or ten or more characters resets the toolbar to 12 instead of applying it.
        // Fewer than ten digits keeps the value within int range (at most 999999999), but
        // non-numeric text or a null size still throws.
        if (size.toString().isEmpty() || size.toString().length() >= 10) {
            this.toolBar.applyProperty("FONT_SIZE", 12);
        } else {
            StyleConstants.setFontSize(sas, Integer.parseInt(size.toString()));
            this.textPane.setCharacterAttributes(sas, false);
        }
        this.textPane.requestFocusInWindow();
    }

    /**
     * Unlike the font and colour setters, the bold, italic and underline setters do not check
     * suppressEvents.
     */
    public final void applyBold(boolean set) {
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setBold(sas, set);
        this.textPane.setCharacterAttributes(sas, false);
    }

    public final void applyItalic(boolean set) {
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setItalic(sas, set);
        this.textPane.setCharacterAttributes(sas, false);
    }

    public final void applyUnderline(boolean set) {
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setUnderline(sas, set);
        this.textPane.setCharacterAttributes(sas, false);
    }

    public final void setTextAlignment(int align) {
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setAlignment(sas, align);
        this.textPane.setParagraphAttributes(sas, false);
    }

    public final Color getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(Color textColor) {
        if (this.suppressEvents) {
            return;
        }
        // A null colour is ignored and the previous colour is kept.
        if (textColor != null) {
            this.textColor = textColor;
            SimpleAttributeSet sas = new SimpleAttributeSet();
            StyleConstants.setForeground(sas, this.textColor);
            this.textPane.setCharacterAttributes(sas, false);
            this.textPane.requestFocusInWindow();
        }
    }

    public final Color getBackgroundColor() {
        return this.backgroundColor;
    }

    public final void setBackgroundColor(Color backgroundColor) {
        if (this.suppressEvents) {
            return;
        }
        if (backgroundColor != null) {
            this.backgroundColor = backgroundColor;
        } else {
            // A null background becomes fully transparent white (alpha 0), the same background the
            // default attributes use.
            this.backgroundColor = new Color(255, 255, 255, 0);
        }
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setBackground(sas, this.backgroundColor);
        this.textPane.setCharacterAttributes(sas, false);
        this.textPane.requestFocusInWindow();
    }
    /**
     * These hold the last colours applied through the setters, not the colour at the caret;
     * refreshToolBar does not update them.
     */
    private Color textColor = Color.BLACK;
    private Color backgroundColor = Color.WHITE;
    /**
     * Package-private state flags; syncing is raised by syncFromSource and refreshToolBar,
     * clearing only while clearFormatting runs.
     */
    boolean refreshing;
    boolean syncing;
    private boolean suppressEvents;
    boolean clearing;

    public final void clearFormatting() {
        // Clearing happens only with a selection or an empty pane; a bare caret in non-empty text
        // does nothing.
        if (this.textPane.getSelectedText() == null && !this.textPane.getText().isEmpty()) {
            return;
        }
        StyledDocument doc = this.textPane.getStyledDocument();
        this.clearing = true;
        // replace true makes the affected text carry exactly the defaults, dropping every other
        // character attribute.
        this.textPane.setCharacterAttributes(this.getDefaultAttributes(), true);
        // With no selection the range has length zero.
        doc.setParagraphAttributes(this.textPane.getSelectionStart(), this.textPane.getSelectionEnd() - this.textPane.getSelectionStart(), this.createDefaultParagraphAttributes(), false);
        clearing = false;
        this.refreshToolBar();
    }

    public final SimpleAttributeSet getDefaultAttributes() {
        // Built once and the same instance returned on every call, so a caller that modifies it
        // changes the defaults for this panel.
        if (defaultAttributes == null) {
            defaultAttributes = new SimpleAttributeSet();
            StyleConstants.setFontSize(defaultAttributes, 12);
            StyleConstants.setFontFamily(defaultAttributes, FontDefaults.getDefaultFontFamily());
            StyleConstants.setForeground(defaultAttributes, Color.BLACK);
            StyleConstants.setBackground(defaultAttributes, new Color(255, 255, 255, 0));
            StyleConstants.setBold(defaultAttributes, false);
            StyleConstants.setItalic(defaultAttributes, false);
            StyleConstants.setUnderline(defaultAttributes, false);
            StyleConstants.setAlignment(defaultAttributes, StyleConstants.ALIGN_LEFT);
        }
        return defaultAttributes;
    }

    public final SimpleAttributeSet createDefaultParagraphAttributes() {
        SimpleAttributeSet attributeSet = new SimpleAttributeSet();
        StyleConstants.setAlignment(attributeSet, StyleConstants.ALIGN_LEFT);
        return attributeSet;
    }
    /**
     * Field initialisers run before the constructor body, so these actions and undoManager exist
     * when initComponents binds shortcuts and sets the limit.
     */
    Action underlineAction = new UnderlineAction(this);
    Action boldAction = new BoldAction(this);
    Action italicAction = new ItalicAction(this);
    UndoAction undoAction = null;
    RedoAction redoAction = null;
    UndoManager undoManager = new UndoManager();

    protected final void bindKeyboardShortcuts() {
        InputMap inputMap = this.textPane.getInputMap();
        this.undoAction = new UndoAction(this);
        this.redoAction = new RedoAction(this);
        // undo and redo shortcut mappings.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, PlatformKeys.getMenuShortcutKeyMask()), this.undoAction);
        // Adding 1 to the modifier mask adds the Shift bit (InputEvent.SHIFT_MASK is 1), making
        // redo shortcut+Shift+Z; this holds only while the shortcut mask lacks that bit.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, PlatformKeys.getMenuShortcutKeyMask() + 1), this.redoAction);
        // bold, underline and italic shortcuts.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_B, PlatformKeys.getMenuShortcutKeyMask()), this.boldAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_U, PlatformKeys.getMenuShortcutKeyMask()), this.underlineAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_I, PlatformKeys.getMenuShortcutKeyMask()), this.italicAction);
        // caret movement shortcuts.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, PlatformKeys.getMenuShortcutKeyMask()), DefaultEditorKit.forwardAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_P, PlatformKeys.getMenuShortcutKeyMask()), DefaultEditorKit.upAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_N, PlatformKeys.getMenuShortcutKeyMask()), DefaultEditorKit.downAction);
        // wrap the existing paste action:
        KeyStroke pasteStroke = KeyStroke.getKeyStroke(KeyEvent.VK_V, PlatformKeys.getMenuShortcutKeyMask());
        // The existing paste action is fetched before the wrapper is registered, so PasteAction
        // receives the original handler rather than itself.
        ActionListener oldListener = this.textPane.getActionForKeyStroke(pasteStroke);
        this.textPane.registerKeyboardAction(new PasteAction(this, oldListener), pasteStroke, JComponent.WHEN_FOCUSED);
    }

    public final JTextPane getTextPane() {
        return textPane;
    }

    private void initComponents() {
        textPane = createTextPane();
        textPane.putClientProperty("BITextPanel", true);
        this.toolBar = new TextFormatPanel(this);
        StyledDocument sd = textPane.getStyledDocument();
        // Undo recording is attached only when the document is an AbstractDocument.
        if (sd instanceof AbstractDocument) {
            AbstractDocument adoc = (AbstractDocument) sd;
            adoc.addUndoableEditListener(new UndoEditListener(this));
        }
        this.undoManager.setLimit(-1);
        this.bindKeyboardShortcuts();
    }
    boolean modified = false;
    UndoableEdit lastEdit = null;
}
