/*
 * Asks the user for a new folder for a named item, with the field prefilled with the current
 * folder, and leaves the actual move to the subclass's moveTo. The constructor places a prompt,
 * the folder field and a status line above a Move/Cancel button bar, and binds Enter to Move and
 * Escape to Cancel. onOk passes the original and the edited folder names to moveTo. On success the
 * dialog closes and isExecuted reports true; on failure the dialog stays open and shows a warning
 * or an error.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class AbstractMoveDialog extends BaseDialog {
   public final NamedAction moveButton = new OkAction(this, Messages.get("AbstractMoveDialog.button.move", "&Move"));
   public final NamedAction cancelButton = new CancelAction(this, CommonLabels.CANCEL);
   protected JTextField folderField;
   protected JLabel statusLabel;
   private String folderName;
   private boolean executed;
   protected static AppLogger log;

   /**
    * Receives the folder the dialog opened with and the field's current text. onOk shows a
    * UserInputException as a warning, and logs and reports any other exception as an error.
    */
   public abstract void moveTo(String oldFolder, String newFolder) throws IOException;

   public AbstractMoveDialog(Component owner, String itemName, String folderName) {
      super(owner, Messages.get("AbstractMoveDialog.title", "Move"), 500, 200);
      this.folderField = new JTextField();
      this.statusLabel = new JLabel(" ");
      TablePanel panel;
      (panel = new TablePanel()).setLayout(new double[]{-2.0D, -1.0D}, new double[]{-2.0D, -2.0D, -2.0D, -1.0D}, 10, 5);
      panel.setBorder(new EmptyBorder(10, 10, 0, 10));
      panel.add(1, 0, DialogUtils.createHtmlLabel(Messages.get("AbstractMoveDialog.label.choose", "Choose new folder for<br><b>{0}</b>", itemName)));
      panel.add(0, 1, new JLabel(Messages.get("AbstractMoveDialog.label.new folder", "New folder:")));
      panel.add(1, 1, this.folderField);
      panel.add(1, 2, this.statusLabel);
      this.getContentPane().setLayout(new BorderLayout());
      this.getContentPane().add(panel, "Center");
      this.getContentPane().add(new ButtonBar(new EmptyBorder(10, 10, 10, 10), new Object[]{this.moveButton, this.cancelButton}), "South");
      // Escape cancels, Enter moves
      DialogUtils.bindKey(this.getRootPane(), KeyEvent.VK_ESCAPE, this.cancelButton);
      DialogUtils.bindKey(this.getRootPane(), KeyEvent.VK_ENTER, this.moveButton);
      this.folderName = folderName;
      this.folderField.setText(this.folderName);
      this.folderField.selectAll();
   }

   public final void onOk() {
      try {
         this.moveTo(this.folderName, this.folderField.getText());
         this.close();
         // executed is set only after moveTo has returned normally, so a cancelled or failed
         // dialog reports false.
         this.executed = true;
         return;
      } catch (UserInputException e) {
         MessageDialogs.showWarning(this, e.getMessage());
      } catch (Exception e) {
         log.error(e);
         MessageDialogs.showError(this, e);
      }

      this.folderField.requestFocusInWindow();
   }

   public final boolean isExecuted() {
      return this.executed;
   }

   static {
      log = AppLogger.getInstance();
   }
}
