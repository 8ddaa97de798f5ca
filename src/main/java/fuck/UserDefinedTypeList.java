/*
 * Tree node that lists user-defined data types from SQL Server's sys.types, each with its base
 * type and size suffix. readRow turns a row into a UserTypeItem after the dialect's object filter
 * and, when a schema was given, a schema match have accepted it. The table view comes from
 * UserTypeReader and is sorted with UserTypeComparator, and the popup menu comes from
 * UserTypeMenus.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.common.ui.tree.TreeItem;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class UserDefinedTypeList extends SchemaListNode {
   public static final String NAME;
   private String[] columnBuffer = new String[3];
   /**
    * Null shows types from all schemas; otherwise only types in this schema produce items.
    */
   private String schema;

   public UserDefinedTypeList() {
      this(null);
   }

   public UserDefinedTypeList(String schema) {
      super(NAME);
      this.schema = schema;
   }

   @Override
   public final String getQuery() {
      return "SELECT t.name, schema_name(t.schema_id), st.name, t.max_length, t.precision, t.scale FROM sys.types t JOIN sys.types st on t.system_type_id = st.user_type_id WHERE t.is_user_defined = 'true'";
   }

   @Override
   public final TreeItem readRow(ResultSet resultSet) {
      DatabaseDialect dialect = this.getDialect();

      try {
         String typeName = resultSet.getString(1);
         String typeSchema = resultSet.getString(2);
         String baseType = resultSet.getString(3);
         String maxLength = resultSet.getString(4);
         String precision = resultSet.getString(5);
         String scale = resultSet.getString(6);
         baseType = ScriptUtils.defaultIfNull(baseType, "");
         // max_length is reported in bytes; national character types use two bytes per character
         if (baseType.equalsIgnoreCase("NVARCHAR") || baseType.equalsIgnoreCase("NCHAR")) {
            int length;
            try {
               length = Integer.parseInt(maxLength);
            } catch (Exception e) {
               length = -1;
            }

            // A negative or unparsable length is kept as it is: NVARCHAR with max_length 100
            // becomes 50, while -1 stays -1.
            if (length >= 0) {
               maxLength = String.valueOf(length / 2);
            }
         }

         if (typeName != null && dialect.acceptsObject(ObjectType.UserDefinedDataTypes, typeSchema, typeName)) {
            String definition = baseType + TypeFormatter.formatSizeSuffix(dialect, baseType, maxLength, precision, scale, null, null);
            // With a schema set, only a row whose typeSchema matches yields an item and the others
            // give null; with no schema, every accepted row yields an item.
            return this.schema != null && this.schema.equals(typeSchema) ? new UserTypeItem(typeSchema, typeName, definition) : (this.schema != null ? null : new UserTypeItem(typeSchema, typeName, definition));
         } else {
            return null;
         }
      } catch (Exception e) {
         // Errors are logged and the row is skipped by returning null.
         log.error(e);
         return null;
      }
   }

   @Override
   public final TableModel getTableModel() {
      ArrayList types;
      Collections.sort(types = UserTypeReader.listTypes(this.getDialect(), this.getConnection(), this.getDatabase(), this.schema), new UserTypeComparator(this));
      return new UserTypeTableModel(types);
   }

   @Override
   public final JPopupMenu getPopupMenu(MenuContext context) {
      return UserTypeMenus.createPopupMenu(this, context);
   }

   static {
      NAME = NodeLabels.USER_DEFINED_TYPES;
   }
}
