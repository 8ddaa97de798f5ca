/*
 * Wraps one StreamTerm whose screen getScreen returns. Each public action calls the terminal, or
 * the find state bound to it, so every find action works on the same terminal.
 */
package fuck;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.netbeans.lib.terminalemulator.StreamTerm;
import org.netbeans.lib.terminalemulator.support.DefaultFindState;

/**
 * A terminal screen with its Copy, Paste and Find actions.
 */
public final class TerminalView {
    final StreamTerm term = new StreamTerm();
    /**
     * Shared by the three find actions, so Find Next and Find Previous keep searching for the
     * pattern last entered through Find.
     */
    private final DefaultFindState find = new DefaultFindState(term);

    public final NamedAction copyAction = new NamedAction(MenuTexts.COPY) {
        @Override
        public void action() {
            term.copyToClipboard();
        }
    };
    public final NamedAction pasteAction = new NamedAction(MenuTexts.PASTE) {
        @Override
        public void action() {
            term.pasteFromClipboard();
        }
    };
    public final NamedAction findAction = new NamedAction(MenuTexts.FIND) {
        @Override
        public void action() {
            // The dialog opens with the last pattern already filled in.
            String pattern = JOptionPane.showInputDialog(term, Messages.get("TerminalView.find", "Find:"), find.getPattern());
            // A cancelled dialog returns null, so the pattern stays as it was and no search runs.
            if (pattern != null) {
                find.setPattern(pattern);
                find.next();
            }
        }
    };
    public final NamedAction findNextAction = new NamedAction(MenuTexts.FIND_NEXT) {
        @Override
        public void action() {
            find.next();
        }
    };
    public final NamedAction findPreviousAction = new NamedAction(MenuTexts.FIND_PREVIOUS) {
        @Override
        public void action() {
            find.prev();
        }
    };

    public JComponent getScreen() {
        return term.getScreen();
    }

    /** Writes a line of the program's own (not the remote's) into the terminal. */
    void message(String text) {
        // The line ends with a carriage return and a line feed, which move a terminal to the start
        // of the next line.
        term.appendText(text + "\r\n", true);
    }
}
