/*
 * Handles the confirm action of the CSV export dialog by copying the delimiter, quote, date-quote,
 * encoding and platform choices from its widgets into the dialog's export settings. It then stores
 * every choice as an application property and asks for a target file. Only when a file is chosen
 * and writable does it start a background save worker and close the dialog; otherwise the dialog
 * stays open with the settings already changed.
 */
package com.torsalor.bistudio;

import fuck.AppSettings;
import fuck.CheckBox;
import fuck.CloseMode;
import fuck.ComboBox;
import fuck.Delimiter;
import fuck.Encoding;
import fuck.FileChecks;
import fuck.Platform;
import fuck.QuoteIdentifier;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

import org.apache.commons.lang3.StringUtils;

final class ExportAction extends AbstractAction
{
    /**
     * Combo boxes come in the order delimiter, quote, date quote, encoding, platform, and check
     * boxes as include columns, include row count, null as null, open viewer; swapped arguments
     * store choices under the wrong keys.
     */
    ExportAction(final CsvExportDialog owner, final String s, final ComboBox comboBox, final ComboBox comboBox2, final ComboBox comboBox3, final ComboBox comboBox4, final ComboBox comboBox5, final CheckBox checkBox, final CheckBox checkBox2, final CheckBox checkBox3, final CheckBox checkBox4) {
        super(s);
        this.owner = owner;
        this.delimiterBox = comboBox;
        this.quoteIdentifierBox = comboBox2;
        this.dateQuoteBox = comboBox3;
        this.encodingBox = comboBox4;
        this.platformBox = comboBox5;
        this.includeColumnsBox = checkBox;
        this.includeRowCountBox = checkBox2;
        this.setNullToNullBox = checkBox3;
        this.openViewerBox = checkBox4;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.settings.setDelimiter(Delimiter.readDelimiter(this.delimiterBox));
        final String readQuote = QuoteIdentifier.readQuote(this.quoteIdentifierBox);
        // a two-character quote gives separate opening and closing characters
        if (StringUtils.isEmpty(readQuote) || readQuote.length() < 2) {
            // An empty or one-character quote serves as both the opening and the closing quote, so
            // a single double-quote mark is used on both sides.
            this.owner.settings.setQuoteIdentifier(readQuote, readQuote);
        }
        else {
            // Only the first two characters count: a pair such as square brackets gives an opening
            // and a closing bracket, and any third character is dropped.
            this.owner.settings.setQuoteIdentifier(readQuote.substring(0, 1), readQuote.substring(1, 2));
        }
        final String readQuote2;
        // The date quote follows the same one-or-two-character rule as the general quote.
        if (StringUtils.isEmpty(readQuote2 = QuoteIdentifier.readQuote(this.dateQuoteBox)) || readQuote2.length() < 2) {
            this.owner.settings.setDateQuoteIdentifier(readQuote2, readQuote2);
        }
        else {
            this.owner.settings.setDateQuoteIdentifier(readQuote2.substring(0, 1), readQuote2.substring(1, 2));
        }
        this.owner.settings.setEncoding((Encoding)this.encodingBox.getSelectedItem());
        this.owner.settings.setPlatform(Platform.selectedPlatform(this.platformBox));
        // Preferences are saved before the file prompt, so they persist even when the user cancels
        // the file chooser.
        AppSettings.setProperty("saveResults.delimiter", Delimiter.delimiterName(this.delimiterBox));
        AppSettings.setProperty("saveResults.quoteidentifier", QuoteIdentifier.quoteName(this.quoteIdentifierBox));
        AppSettings.setProperty("saveResults.datequoteidentifier", QuoteIdentifier.quoteName(this.dateQuoteBox));
        AppSettings.setProperty("saveResults.encodeName", Encoding.encodingName(this.encodingBox));
        AppSettings.setProperty("saveResults.platName", Platform.platformOf(this.platformBox).getProperty());
        AppSettings.set("saveResults.includecolumns", this.includeColumnsBox.isSelected());
        AppSettings.set("saveResults.includerowcount", this.includeRowCountBox.isSelected());
        AppSettings.set("saveResults.setnulltonull", this.setNullToNullBox.isSelected());
        AppSettings.set("saveResults.opendefaultviewer", this.openViewerBox.isSelected());
        final File choosefile;
        // The chooser is told whether comma is the chosen delimiter, and the write check is passed
        // the dialog's owner window.
        if ((choosefile = this.owner.chooseFile(this.delimiterBox.getSelectedItem() == Delimiter.COMMA)) != null && FileChecks.canWrite(choosefile, this.owner.owner)) {
            final CsvSaveWorker csvSaveWorker;
            (csvSaveWorker = new CsvSaveWorker(this, this.owner.owner, "Exporting...", CloseMode.None, true, choosefile)).execute();
            this.owner.close();
        }
    }
    
    final ComboBox delimiterBox;
    final ComboBox quoteIdentifierBox;
    final ComboBox dateQuoteBox;
    final ComboBox encodingBox;
    final ComboBox platformBox;
    final CheckBox includeColumnsBox;
    final CheckBox includeRowCountBox;
    final CheckBox setNullToNullBox;
    final CheckBox openViewerBox;
    final CsvExportDialog owner;
}
