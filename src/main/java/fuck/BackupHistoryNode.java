/*
 * Tree node that lists the rows of _v_backup_history ordered by original database name, turning
 * each row into a BackupItem. It also supplies a table model built from BackupQueries and a popup
 * menu for the same backups.
 */
package fuck;

import com.common.ui.tree.TreeItem;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class BackupHistoryNode extends DatabaseNode {
   public BackupHistoryNode() {
      super(
         NodeLabels.BACKUPS,
         IconLoader.loadIcon("/database/backups.png")
      );
   }

   @Override
   public final String toString() {
      return NodeLabels.BACKUPS;
   }

   @Override
   public final String getQuery() {
      return "SELECT oppid, backupset, dbnameorig FROM _v_backup_history ORDER BY dbnameorig";
   }

   @Override
   public final TreeItem readRow(ResultSet resultSet) {
      try {
         Integer id = resultSet.getInt(1);
         String backupSet = resultSet.getString(2);
         String databaseName = resultSet.getString(3);
         // The item key is the oppid as text, and the label joins the backup set and the original
         // database name, so set full1 of sales gives "full1 - sales".
         return id == null ? null : new BackupItem(id.toString(), backupSet + " - " + databaseName);
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public final TableModel getTableModel() {
      ArrayList backups = BackupQueries.listBackups(this.getDialect(), this.getConnection(), null, false);
      return new BackupTableModel(backups);
   }

   @Override
   public final JPopupMenu getPopupMenu(MenuContext context) {
      return BackupMenus.createPopupMenu(this, context, false);
   }
}
