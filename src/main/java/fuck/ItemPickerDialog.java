/*
 * Lets the user pick one entry from a sortable, single-selection table of entries loaded for a
 * server connection. A text field holds the filter text, and the footer holds a status label with
 * options, create and close buttons. Each constructor seeds the filter text and starts an
 * EntryLoaderThread before packing, positioning and setting a 470 by 260 minimum size. Table
 * refreshes are posted to the event thread through TableRefreshTask, and getSelectedItem returns
 * the entry at the selected row.
 */
package fuck;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class ItemPickerDialog extends StandardDialogBase {
   EntryTableModel entryModel = new EntryTableModel();
   JTextField synModel = new JTextField();
   JLabel statusLabel = new JLabel("");
   boolean loadingModel = false;
   SortableTable table;
   ServerConnection mongoServerConnection;
   JButton jButtonOptions;
   JButton jButtonCreate;
   JButton jButtonClose;

   public ItemPickerDialog(Dialog parentDialog, ServerConnection connection, String filterText) {
      super(parentDialog, PickerMessages.dialogTitle);
      // Requires an MSSQL server type, but the check runs only when assertions are enabled.
      assert connection.serverType.isMssql() : PickerMessages.mssqlRequiredMessage;

      this.synModel.setText(filterText);
      this.mongoServerConnection = connection;
      this.startLoading();
      this.pack();
      this.setLocationRelativeTo(parentDialog);
      this.setMinimumSize(new Dimension(470, 260));
   }

   public ItemPickerDialog(Frame parentFrame, ServerConnection connection, String filterText) {
      super(parentFrame, PickerMessages.dialogTitle);
      assert connection.serverType.isMssql() : PickerMessages.mssqlRequiredMessage;

      this.synModel.setText(filterText);
      this.mongoServerConnection = connection;
      this.startLoading();
      this.pack();
      this.setLocationRelativeTo(parentFrame);
      this.setMinimumSize(new Dimension(470, 260));
   }

   /**
    * Passes the table's selected row index straight to the entry model; with no selection that
    * index is -1.
    */
   public final PickerEntry getSelectedItem() {
      return this.entryModel.getEntry(this.table.getSelectedRow());
   }

   private void startLoading() {
      EntryLoaderThread loadingThread = new EntryLoaderThread(this, PickerMessages.loadingMessage);
      loadingThread.start();
   }

   /**
    * Posting through invokeLater lets this be called from any thread while the refresh itself runs
    * on the event dispatch thread.
    */
   final void refreshTable() {
      SwingUtilities.invokeLater(new TableRefreshTask(this));
   }

   /**
    * Returning null leaves the dialog without a banner.
    */
   public JComponent createBannerPanel() {
      return null;
   }

   public JComponent createContentPanel() {
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(new EmptyBorder(10, 10, 10, 10));
      panel.add(this.createFilterPanel(), "North");
      // Creating the table and checking loadingModel both happen under the entry model's lock.
      // When the flag is not yet set, the table is built with a null model, and this method does
      // not attach one.
      synchronized(this.entryModel) {
         this.table = new EntryTable(null, EntryTableModel.createColumns());
         this.table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
         this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         // the loader may have finished before the table existed
         if (this.loadingModel) {
            this.table.setModel(this.entryModel);
            this.refreshTable();
         }
      }

      this.table.getSelectionModel().addListSelectionListener(new EntrySelectionListener(this));
      panel.add(new TableScrollPane(this.table), "Center");
      panel.add(this.createFooterPanel(), "South");
      panel.setPreferredSize(new Dimension(600, 300));
      return panel;
   }

   private JComponent createFilterPanel() {
      JPanel panel = new JPanel(new BorderLayout(6, 0));
      panel.setBorder(new EmptyBorder(8, 0, 8, 0));
      panel.add(createLabel(PickerMessages.filterLabel, this.synModel, 70, true), "West");
      panel.add(this.synModel, "Center");
      this.synModel.setToolTipText(PickerMessages.filterToolTip);
      // Every change to the filter text notifies a FilterDocumentListener.
      this.synModel.getDocument().addDocumentListener(new FilterDocumentListener(this));
      return panel;
   }

   private JComponent createFooterPanel() {
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(this.statusLabel, "West");
      ButtonPanel buttonPanel = new ButtonPanel();
      buttonPanel.addButton(this.jButtonOptions = new BrowseButton(new PickerOptionsAction(this)));
      buttonPanel.addButton(this.jButtonCreate = new BrowseButton(new PickerCreateAction(this)));
      buttonPanel.addButton(this.jButtonClose = new BrowseButton(new PickerCloseAction(this)));
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      panel.add(buttonPanel, "Center");
      return panel;
   }

   /**
    * This standard button panel is built separately from the three footer buttons that
    * createFooterPanel adds.
    */
   public ButtonPanel createButtonPanel() {
      return buildButtonPanel(new PickerButtonListener(this));
   }
}
