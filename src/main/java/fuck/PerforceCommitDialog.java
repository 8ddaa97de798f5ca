/*
 * Commit dialog for a Perforce request. It hides the options and status panels and loads the file
 * list through CommitFilesLoader from the repository root. performCommit starts a
 * PerforceCommitTask with the listed files, the message text and the options. The context menu
 * adds revert, check and uncheck entries after the inherited ones, and submitSelected submits the
 * selected files directly.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

public final class PerforceCommitDialog extends AbstractCommitDialog {
   public final NamedAction checkSelectedAction = new ExecuteAction(this);
   public final NamedAction uncheckSelectedAction = new UncheckSelectedAction(this);
   public final NamedAction revertAction = new RevertAction(this);
   protected static AppLogger log = AppLogger.getInstance();

   public PerforceCommitDialog(PerforceCommitRequest request) {
      super(request);
      this.optionsPanel.setVisible(false);
      this.statusPanel.setVisible(false);
      this.setLoader(new CommitFilesLoader(this, this.getFiles(), request.getRepository().getRoot()));
   }

   @Override
   public final String getName() {
      return "PerforceCommit";
   }

   protected final PerforceCommitRequest getRequest() {
      // Casts the model, so the dialog must hold the PerforceCommitRequest given to the
      // constructor.
      return (PerforceCommitRequest)this.getModel();
   }

   @Override
   protected final void performCommit() {
      (new PerforceCommitTask(this, this.getRequest(), this.fileList.getItems(), this.messageField.getText(), this.getOptions())).start();
   }

   @Override
   protected final ActionPopupMenu createContextMenu(HistoryTablePane pane, JTable table, TableSelection selection) {
      ActionPopupMenu menu;
      (menu = super.createContextMenu(pane, table, selection)).addSeparator();
      menu.add(new AxisAction(Localizer.get("PerforceCommitDialog.menu.revert", "Revert"), (String)null, this.revertAction));
      menu.addSeparator();
      menu.add(new AxisAction(Localizer.get("PerforceCommitDialog.menu.check selected item", "Check Selected"), (String)null, this.checkSelectedAction));
      menu.add(new AxisAction(Localizer.get("PerforceCommitDialog.menu.uncheck selected item", "Uncheck Selected"), (String)null, this.uncheckSelectedAction));
      return menu;
   }

   protected final void submitSelected() {
      // Each selected item's file becomes a path. The request is submitted and the dialog
      // refreshed only when every conversion succeeds; any exception is shown in an error dialog
      // instead.
      List items = getSelectedItems(this.historyPane, this.fileTable, this.fileList);
      int count = items.size();
      ArrayList paths = new ArrayList(count);

      try {
         for(int i = 0; i < count; ++i) {
            paths.add(FilePaths.toPath(((CommitItem)items.get(i)).getFile()));
         }

         this.getRequest().submit(paths);
         this.refresh();
      } catch (Exception e) {
         MessageDialogs.showError(this, this.getTitle(), e);
      }

   }
}
