/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.impl.EditorImpl (not served): an
 * editor on a plain Swing text area showing its document. It is no editor of its own: caret,
 * selection, settings, font size, user data, a highlighter hook, the keys of the editor actions
 * (Enter, Ctrl+W select word, Ctrl+F find, Ctrl+R replace, Ctrl+0 reset font size) and the popup
 * menu of the "EditorPopupMenu" actions are what the project calls.
 */
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorSettings;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.EditorMarkupModel;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.actionSystem.ex.ActionManagerEx;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.editor.actionSystem.EditorActionManager;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;

/**
 * Acts as its own caret, caret model and selection model, so there is exactly one caret and one
 * selection, where the platform keeps separate models and can hold several carets.
 */
public class EditorImpl extends UserDataHolderBase implements EditorEx, CaretModel, SelectionModel {
    private final DocumentImpl document;
    private final Project project;
    private final FileType fileType;
    private final JTextArea textArea;
    private final JScrollPane component;
    private final SettingsImpl settings;
    /**
     * Holds only the error-stripe flag and paints nothing from it, unlike the platform's markup
     * model, which keeps range highlighters and shows the stripe.
     */
    private final EditorMarkupModel markupModel = new EditorMarkupModel() {
        private boolean errorStripeVisible;

        public void setErrorStripeVisible(boolean visible) {
            errorStripeVisible = visible;
        }

        public boolean isErrorStripeVisible() {
            return errorStripeVisible;
        }
    };
    private final JPopupMenu popupMenu = new JPopupMenu();
    private EditorHighlighter highlighter;
    private EditorColorsScheme colorsScheme = EditorColorsManager.getInstance().getGlobalScheme();

    public EditorImpl(Document document, Project project, FileType fileType) {
        this.document = (DocumentImpl) document;
        this.project = project;
        this.fileType = fileType;
        this.textArea = new JTextArea(this.document.getSwingDocument());
        this.textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, colorsScheme.getEditorFontSize()));
        this.component = new JScrollPane(textArea);
        this.settings = new SettingsImpl(textArea);
        textArea.setComponentPopupMenu(popupMenu);
        popupMenu.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                fillPopupMenu();
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        bind("ENTER", "EditorEnter");
        bind("ctrl W", "EditorSelectWord");
        bind("ctrl F", "Find");
        bind("ctrl R", "Replace");
        bind("ctrl 0", "EditorResetFontSize");
        this.document.getSwingDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                rehighlight();
            }

            public void removeUpdate(DocumentEvent e) {
                rehighlight();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /** The popup menu holds the "EditorPopupMenu" group's actions, toggles as check boxes. */
    private void fillPopupMenu() {
        popupMenu.removeAll();
        DataContext context = id -> CommonDataKeys.EDITOR.getName().equals(id) ? this : null;
        AnAction group = ActionManagerEx.getInstanceEx().getAction("EditorPopupMenu");
        for (AnAction action : ((DefaultActionGroup) group).getChildren(null)) {
            Presentation presentation = new Presentation();
            presentation.setText(action.getTemplatePresentation().getText());
            AnActionEvent event = new AnActionEvent(context, presentation);
            action.update(event);
            String text = String.valueOf(presentation.getText()).replace("&", "");
            JMenuItem item = action instanceof ToggleAction ? new JCheckBoxMenuItem(text, ((ToggleAction) action).isSelected(event)) : new JMenuItem(text);
            item.setEnabled(presentation.isEnabled());
            item.setVisible(presentation.isVisible());
            item.addActionListener(e -> ActionManagerEx.getInstanceEx().tryToExecute(action, new AnActionEvent(context, presentation)));
            popupMenu.add(item);
        }
    }

    /** The key runs the handler registered for the action id, or the text area's own action. */
    private void bind(String keyStroke, String actionId) {
        KeyStroke key = KeyStroke.getKeyStroke(keyStroke);
        Object ownKey = textArea.getInputMap().get(key);
        Action own = ownKey == null ? null : textArea.getActionMap().get(ownKey);
        textArea.getInputMap().put(key, actionId);
        textArea.getActionMap().put(actionId, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                EditorActionHandler handler = EditorActionManager.getInstance().getActionHandler(actionId);
                if (handler != null) {
                    handler.execute(EditorImpl.this, id -> CommonDataKeys.EDITOR.getName().equals(id) ? EditorImpl.this : null);
                } else if (own != null) {
                    own.actionPerformed(e);
                }
            }
        });
    }

    private void rehighlight() {
        if (highlighter != null) {
            SwingUtilities.invokeLater(() -> highlighter.highlight(this));
        }
    }

    public FileType getFileType() {
        return fileType;
    }

    public JTextArea getContentComponent() {
        return textArea;
    }

    public JComponent getComponent() {
        return component;
    }

    public Document getDocument() {
        return document;
    }

    public CaretModel getCaretModel() {
        return this;
    }

    public SelectionModel getSelectionModel() {
        return this;
    }

    public EditorSettings getSettings() {
        return settings;
    }

    public MarkupModel getMarkupModel() {
        return markupModel;
    }

    public Project getProject() {
        return project;
    }

    /** A viewer's text can't be edited (EditorFactory makes it so). */
    public boolean isViewer() {
        return !textArea.isEditable();
    }

    /**
     * Fixed at false here, where the platform's editor can be put in one-line mode.
     */
    public boolean isOneLineMode() {
        return false;
    }

    public void setHighlighter(EditorHighlighter highlighter) {
        this.highlighter = highlighter;
        highlighter.highlight(this);
    }

    public EditorHighlighter getHighlighter() {
        return highlighter;
    }

    /**
     * The scheme is only stored and the text area's font is left as it is, unlike the platform,
     * which applies the new scheme's fonts and colours to the editor.
     */
    public void setColorsScheme(EditorColorsScheme scheme) {
        colorsScheme = scheme;
    }

    public EditorColorsScheme getColorsScheme() {
        return colorsScheme;
    }

    public void setFontSize(int fontSize) {
        textArea.setFont(textArea.getFont().deriveFont((float) fontSize));
    }

    public Caret getCurrentCaret() {
        return this;
    }

    public int getOffset() {
        return textArea.getCaretPosition();
    }

    public void moveToOffset(int offset) {
        textArea.setCaretPosition(offset);
    }

    /**
     * The column counts characters from the line start, so a tab counts as one, unlike the
     * platform's logical column, which expands tabs to the tab size.
     */
    public LogicalPosition getLogicalPosition() {
        try {
            int line = textArea.getLineOfOffset(getOffset());
            return new LogicalPosition(line, getOffset() - textArea.getLineStartOffset(line));
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getSelectionStart() {
        return textArea.getSelectionStart();
    }

    public int getSelectionEnd() {
        return textArea.getSelectionEnd();
    }

    public boolean hasSelection() {
        return getSelectionStart() != getSelectionEnd();
    }

    public String getSelectedText() {
        return textArea.getSelectedText();
    }

    public void setSelection(int startOffset, int endOffset) {
        textArea.select(startOffset, endOffset);
    }

    public void removeSelection() {
        textArea.select(getOffset(), getOffset());
    }
}
