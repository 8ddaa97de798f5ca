package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptFormatter;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptSupport;
import com.common.ui.tree.BrowserNode;

import java.awt.event.ActionEvent;

/**
 * Base class for all generate drop script actions.
 */
public class DropScriptAction2 extends ActionNode
{
   /**
    * Result of the last actionPerformed; null before the first run, or when no script could be
    * built.
    */
   private String generatedScript;

   /**
    * Default Constructor.
    * 
    * @param name the action name
    */
   public DropScriptAction2(String name)
   {
      super(name);
   }

   @Override
   public void actionPerformed(ActionContext callback, ActionEvent event)
   {
      // Read on every run, so a changed setting applies to the next action.
      boolean includeConstraints = AppSettings.getBoolean("scripts.useconditionaldrop", false);
      this.generatedScript = buildDropScript(this.getSelectedNode(), includeConstraints);
   }

   /**
    * Gets the generated script from the last action performed.
    */
   protected final String getScript()
   {
      return this.generatedScript;
   }

   /**
    * Builds a drop script for the object represented by the specified node.
    * 
    * @param node the tree node representing the object to generate the script for
    * @param includeConstraints the conditional drop setting
    * @return the full script text
    */
   public static String buildDropScript(BrowserNode node, boolean includeConstraints)
   {
      // A script is built only when the node resolves to a context with a connection and a server
      // type. Otherwise the result is null.
      ConnectionContext callback = NodeContexts.fromNode(node);

      // we have to be connected to the database to generate the script.
      if (callback != null && callback.connection != null && callback.serverType != null)
      {
         // first get the database type
         String dbString = SqlDialects.getTypeName(callback.serverType);

         String header = ScriptFormatter.getHeader();
         ScriptFormatter.getFooter();

         StringBuilder before = new StringBuilder();
         StringBuilder after = new StringBuilder();

         // get some database specific affixes
         callback.serverType.initialize();
         callback.serverType.appendAffixes(before, after);

         // A table whose metadata cannot be read gives a null script rather than a partial one.
         TableMetaData tableMetaData = DbMetadataLoader.readTable(callback.serverType, callback.connection, callback.database, callback.schema, callback.objectName, false,
            true, true);
         if (tableMetaData == null)
         {
            return null;
         }

         // The script is built in a fixed order: header, then table comment, then the drop
         // statement.
         StringBuilder dropScript = new StringBuilder(header);
         String tableComment = ScriptSupport.computeFlextableKeys(callback.serverType, tableMetaData);
         dropScript.append(tableComment);
         dropScript.append(ScriptFormatter.buildDropStatement(dbString, includeConstraints));
         return dropScript.toString();
      }

      return null;
   }
}
