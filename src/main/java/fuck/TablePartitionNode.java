/*
 * Tree folder node for one table partition, shown with the table name and a partition icon. Its
 * single child is a PartitionDetailsNode built from the same schema, database, table and partition
 * number.
 */
package fuck;

import fuck.TreeFolderNode;

import java.util.ArrayList;

public final class TablePartitionNode extends TreeFolderNode {
   private String _schema;
   private String database;
   private String _table;
   private int partitionNumber;

   public TablePartitionNode(String schema, String database, String table, int partitionNumber) {
      super(table, IconLoader.getIcon("/database/tablepartition.png"));
      this._schema = schema;
      this.database = database;
      this._table = table;
      this.partitionNumber = partitionNumber;
   }

   @Override
   public final void addChildren(ArrayList children) {
      children.add(new PartitionDetailsNode(this._schema, this.database, this._table, this.partitionNumber));
   }
}
