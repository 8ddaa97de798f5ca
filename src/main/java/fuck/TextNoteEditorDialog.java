/*
 * Dialog for editing a text note's plain text and font. The constructor lays out a font combo
 * above a scrolled plain-text editor, with OK and Cancel buttons. It then loads the given text and
 * font, attaches open and font-change handlers, and restores the saved layout. OK captures the
 * edited text and the selected font, while Cancel clears the text. Both dispose the editor and
 * close, after which callers read getText and getFont.
 */
package fuck;

import com.jidesoft.combobox.FontComboBox;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class TextNoteEditorDialog extends BaseDialog
{
    /**
     * Stays null until OK and is cleared again by Cancel; the constructor's text argument only
     * fills the editor.
     */
    private String text;
    /**
     * Also null until OK; Cancel leaves it as it was.
     */
    private Font   font;

    protected TextEditorPane textEditor;
    protected FontComboBox fontCombo;

    public TextNoteEditorDialog(JFrame owner, String text, Font font)
    {
        super(owner, Localizer.get("TextNoteEditorDialog.dialog title", "Text Note"),600,400, true);

        this.setMinimumSize(400,300);
        final OkButtonAction okButton  = new OkButtonAction(this, DialogAction.OK);
        final CancelButtonAction cancelButton = new CancelButtonAction(this, DialogAction.CANCEL);

        textEditor  = EditorPanes.create(EditorStyles.PLAIN_TEXT);
        textEditor.setupForPlainText();

        fontCombo = new FontComboBox();
        fontCombo.setBorder(null);

        FormPanel topForm = new FormPanel();
        topForm.fill();
        topForm.addField(0.5,fontCombo);

        JComponent scroll = EditorPanes.wrapInScrollPane(textEditor);

        textEditor.setText(text);
        JPanel middle = new JPanel(new BorderLayout(5,5));
        middle.setBorder(new EmptyBorder(5,5,5,5));
        middle.add(topForm,"North");
        middle.add(scroll,"Center");

        JComponent bottomPanel = new ButtonBar(new EmptyBorder(5,5,0,0),
            new Object[] { okButton, cancelButton });
        middle.add(bottomPanel, "South");

        getContentPane().add(middle, "Center");

        // After setText, the caret is moved to the start so the note opens at its top.
        textEditor.setCaretPosition(0);

        // The initial font is selected before the item listener is added, so setting it does not
        // fire NoteFontListener.
        fontCombo.setSelectedFont(font);

        this.onWindowOpened(new NoteEditorOpenedHandler(this));

        fontCombo.addItemListener(new NoteFontListener(this));

        // restoreLayout runs last, after every component has been added.
        this.restoreLayout();
    }

    @Override
    public final String getLayoutKey()
    {
        return "TextNoteEditorDialog";
    }

    protected final void onCancel()
    {
        text = null;
        EditorPanes.dispose(textEditor);
        close();
    }

    protected final void onOk()
    {
        text = textEditor.getText();
        font = fontCombo.getSelectedFont();
        EditorPanes.dispose(textEditor);

        close();
    }

    public final String getText()
    {
        return text;
    }

    @Override
    public final Font getFont()
    {
        return font;
    }
}
