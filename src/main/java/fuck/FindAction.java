/*
 * Picks one of five find commands by the action's name, each working on the query window's text
 * area through its Finder. The search text set here stays in the finder, where later Find Next and
 * Find Previous use it.
 */
package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

/**
 * Edit › Find, Find Next, Find Previous, Replace and Find Word at Caret in the query window's
 * editor, through its finder.
 */
public final class FindAction extends QueryWindowAction {
    /**
     * A name outside the first four falls through to the word-at-caret branch.
     */
    public static final String[] COMMANDS = {"FIND", "FIND_NEXT", "FIND_PREVIOUS", "FIND_REPLACE", "FIND_WORD_AT_CARET"};

    public FindAction(String command) {
        super(command);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        Finder finder = query.getFinder();
        JTextArea area = query.getTextArea();
        switch (getName()) {
            case "FIND":
                String text = JOptionPane.showInputDialog(context, Messages.get("FindAction.Find", "Find:"), finder.getSearchText());
                // Cancelling the dialog gives null, which leaves the search text and the caret as
                // they were.
                if (text == null) return;
                finder.setSearchText(text);
                new FindNextAction(finder).actionPerformed(event);
                break;
            case "FIND_NEXT":
                new FindNextAction(finder).actionPerformed(event);
                break;
            case "FIND_PREVIOUS":
                finder.findPrevious();
                break;
            case "FIND_REPLACE":
                String find = JOptionPane.showInputDialog(context, Messages.get("FindAction.Find", "Find:"), finder.getSearchText());
                if (find == null || find.isEmpty()) return;
                String with = JOptionPane.showInputDialog(context, Messages.get("FindAction.ReplaceWith", "Replace with:"), "");
                if (with == null) return;
                finder.setSearchText(find);
                // Replaces every match in the whole text at once, ignoring case, and swaps the
                // area's full range for the result. quoteReplacement keeps "$" and "\" literal, so
                // finding "a" and replacing it with "$1" turns "Aa" into "$1$1".
                replace(area, new int[] {0, area.getText().length()},
                        Pattern.compile(Pattern.quote(find), Pattern.CASE_INSENSITIVE).matcher(area.getText()).replaceAll(Matcher.quoteReplacement(with)));
                area.setCaretPosition(0);
                break;
            default:
                int[] word = query.getWordBounds(area.getCaretPosition());
                if (word[0] == word[1]) return;
                finder.setSearchText(area.getText().substring(word[0], word[1]));
                // Moving the caret to the end of the word clears the selection, so Find Next
                // searches from there and selects the word's next occurrence instead of the word
                // itself.
                area.setCaretPosition(word[1]);
                new FindNextAction(finder).actionPerformed(event);
        }
    }
}
