/*
 * Static helpers for the Excel import dialog. They cover naming (spreadsheet column letters and
 * dialect-quoted dotted names), Swing plumbing (filling combo boxes, a confirm prompt and an error
 * dialog), script output (statement terminators) and starting the ImportThread stored on the
 * dialog. The only static state is the logger, which is set in the static block.
 */
package fuck;

import java.awt.Frame;
import java.io.File;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;

public final class ExcelImportUtils {

	static AppLogger log;
    // Converts a zero-based column index to spreadsheet letters (0 -> A, 26 -> AA)
    protected static String columnLetters(final int i) {
        String str = "";
        int i3;
        // Bijective base 26: i2 is one-based, each digit is (i2-1)%26 and that digit is removed
        // before dividing. For example, i=27 gives i2=28, then digit 1 ('B') and i2=1, then digit
        // 0 ('A'), so the result is "AB". Any i of -1 or less returns an empty string.
        for (int i2 = i + 1; i2 > 0; i2 = (i2 - i3) / 26) {
            i3 = (i2 - 1) % 26;
            str = ((char) (i3 + 65)) + str;
        }
        return str;
    }

    /**
     * Joins up to three dot-separated, quoted parts. str2 and str3 are each added only when they
     * are non-empty and not the literal "<DEFAULT>", and str is always added last. str2 opens with
     * the dialect's leading quote, while str3 and str open with its leading column quote, and all
     * three close with the trailing quote. For example, with every quote set to a double quote,
     * ("T", "<DEFAULT>", "S") gives "S"."T".
     */
    protected static String qualifiedName(final String str, final String str2, final String str3, final DatabaseDialect databaseDialect) {
        final StringBuilder sb = new StringBuilder(500);
        final String str4 = str2;
        if (StringUtils.isNotEmpty(str2) && !str4.equals("<DEFAULT>")) {
            sb.append(databaseDialect.getLeadingQuoteIdentifier());
            sb.append(str4);
            sb.append(databaseDialect.getTrailingQuoteIdentifier());
            sb.append(".");
        }
        final String str5 = str3;
        if (StringUtils.isNotEmpty(str3) && !str5.equals("<DEFAULT>")) {
            sb.append(databaseDialect.getLeadingColumnQuoteIdentifier());
            sb.append(str5);
            sb.append(databaseDialect.getTrailingQuoteIdentifier());
            sb.append(".");
        }
        sb.append(databaseDialect.getLeadingColumnQuoteIdentifier());
        sb.append(str);
        sb.append(databaseDialect.getTrailingQuoteIdentifier());
        return sb.toString();
    }

    protected static Object fillComboBox(final JComboBox jComboBox, final ArrayList arrayList) {
        jComboBox.removeAllItems();
        final Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            jComboBox.addItem(iterator.next());
        }
        // Returns null when the list was empty; otherwise it returns whatever the combo reports as
        // selected after the refill.
        if (jComboBox.getItemCount() > 0) {
            return jComboBox.getSelectedItem();
        }
        return null;
    }

    /**
     * Synchronized on the ExcelImportUtils class, so concurrent calls to this method run one at a
     * time; fillComboBox takes no lock.
     */
    protected static synchronized Object fillComboBoxSynced(final JComboBox jComboBox, final ArrayList arrayList) {
        jComboBox.removeAllItems();
        final Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            jComboBox.addItem(iterator.next());
        }
        if (jComboBox.getItemCount() > 0) {
            return jComboBox.getSelectedItem();
        }
        return null;
    }

    /**
     * Writes the end of a statement. A ";" terminator is appended directly to the current line.
     * Any other terminator goes on its own line, so "GO" with a "\n" separator writes "\nGO\n". A
     * CancelException is rethrown so cancellation stops the caller. Every other exception,
     * including I/O errors, is logged and swallowed.
     */
    protected static void writeRecord(final Writer writer, final ScriptOptions options) {
        try {
            CancelException.check();
            if (options.statementTerminator != null && options.statementTerminator.equals(";")) {
                writer.write(options.statementTerminator);
            } else {
                writer.write(options.lineSeparator);
                writer.write(options.statementTerminator);
            }
            writer.write(options.lineSeparator);
        } catch (CancelException cancel) {
            throw cancel;
        } catch (Exception ex) {
            ExcelImportUtils.log.error(ex);
        }
    }

    protected static boolean isExcelFileName(final String s) {
        // The match is case-sensitive: "book.xlsx" passes, but "BOOK.XLSX" does not.
        return s.endsWith(".xls") || s.endsWith(".xlsx");
    }

    protected static boolean confirmNonExcelImport(final Frame frame, final String s) {
        // The file name s fills the {0} placeholder; the method returns the user's answer to the
        // prompt.
        return MessageDialogs.confirm(frame, Messages.get("ImportExcelUIUtil.Msg-FileWrongType", "The file '{0}' is not an Excel file. Only Excel(*.xls or *.xlsx) files are allowed in this import tool. Do you want to open a non-Excel Import window?", s), Messages.get("ImportExcelUIUtil.OptionPaneTitle-FileWrongType", "File Type"));
    }

    protected static boolean checkFileExists(final Frame frame, final String s) {
        final File file;
        if (!(file = new File(s)).exists()) {
            // The dialog shows the absolute path, so a relative name is reported as it was
            // resolved against the working directory.
            MessageDialogs.showMessageDialog(frame, Messages.get("ImportExcelUIUtil.Msg-FileDoesntExistFormat", "The file '{0}' does not exist. ", file.getAbsolutePath()), Messages.get("ImportExcelUIUtil.OptionPaneTitle-FileNameExist", "File Name"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    protected static String qualifiedNameFromBoxes(final JComboBox jComboBox, final JComboBox jComboBox2, final String s, final DatabaseDialect databaseDialect) {
        // The combos' selected items become the optional str2 and str3 parts of qualifiedName, and
        // each item is cast to String.
        return qualifiedName(s, (String) jComboBox.getSelectedItem(), (String) jComboBox2.getSelectedItem(), databaseDialect);
    }

    public static void appendLine(final TextOutput output, final String s) {
        // Always appends "\n", whatever the platform line separator is.
        output.appendText(s + "\n");
    }

    protected static void startImportThread(final ExcelImportDialog dialog, final int n) {
        // Passes true for the final ImportThread flag. The thread is stored in dialog.importThread
        // before it starts, so the dialog can reach it while it runs.
        dialog.importThread = new ImportThread(dialog, dialog.conn, dialog.cp, n, true);
        dialog.importThread.start();
    }

    /**
     * Same as the overload above, but the caller chooses the final flag.
     */
    protected static void startImportThread(final ExcelImportDialog dialog, final int n, final boolean b) {
        dialog.importThread = new ImportThread(dialog, dialog.conn, dialog.cp, n, b);
        dialog.importThread.start();
    }

    static {
        ExcelImportUtils.log = AppLogger.getInstance();
    }
}
