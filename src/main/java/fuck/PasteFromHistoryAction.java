package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Edit › Paste from History: lists the texts cut or copied in the editors, the latest first, and
 * pastes the chosen one at the caret.
 */
public final class PasteFromHistoryAction extends QueryWindowAction {

    public PasteFromHistoryAction() {
        super("PASTE_EXT");
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        if (EditClipboardAction.HISTORY.isEmpty()) {
            return;
        }
        JList<String> list = new JList<>(EditClipboardAction.HISTORY.toArray(new String[0]));
        list.setSelectedIndex(0);
        if (JOptionPane.showConfirmDialog(context, new JScrollPane(list), Messages.get("PlatMultiplePasteAction.Chooser.Title", "Paste History"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION && list.getSelectedValue() != null) {
            query.insertScript(list.getSelectedValue());
        }
    }
}
