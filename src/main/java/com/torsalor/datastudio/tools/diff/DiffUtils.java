package com.torsalor.datastudio.tools.diff;

import fuck.Messages;
import fuck.TableDefinition;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Helpers of the data-keeping rebuild and the deployment report.
 */
final class DiffUtils
{
    private DiffUtils()
    {
    }

    /**
     * Shows the text in an information box.
     */
    static void showInfo(String text)
    {
        JTextArea area = new JTextArea(text, 15, 60);
        area.setEditable(false);
        JOptionPane.showMessageDialog(null, new JScrollPane(area), Messages.get("DiffUtils.info.title", "Information"), JOptionPane.INFORMATION_MESSAGE);
    }

    static void stripIdentity(TableDefinition table)
    {
        table.removeIdentity();
    }

    /**
     * Whether a column default is the keyword, as Sybase IQ writes its generated values.
     */
    static boolean matchesDefault(String value, String keyword, boolean caseSensitive)
    {
        return value != null && ListUtils.isEqual(value.trim(), keyword, caseSensitive);
    }
}
