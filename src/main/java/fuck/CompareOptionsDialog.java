package fuck;

import com.torsalor.datastudio.tools.diff.SchemaComparePanel;

import javax.swing.JOptionPane;

/**
 * Asks for the compare options of a schema compare, then runs the compare.
 */
public class CompareOptionsDialog {

    public void open(ActionContext context, SchemaComparePanel panel) {
        int answer = JOptionPane.showConfirmDialog(context, panel.getOptionsComponent(),
                Messages.get("CompareOptionsDialog.Title", "Compare Options"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer == JOptionPane.OK_OPTION) {
            panel.runCompare();
        }
    }
}
