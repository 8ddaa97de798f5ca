/*
 * Action for SCRIPT_TABLETYPE_PERMISSIONS_GRANT. After the base perform, a script left in the
 * script field is inserted into a query analyzer opened for the target.
 */
package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

public final class TableTypePermissionsGrantAction extends PermissionScriptAction {
   public TableTypePermissionsGrantAction() {
      super("SCRIPT_TABLETYPE_PERMISSIONS_GRANT");
   }

   public final void perform(ActionContext context, ActionEvent e) {
      super.perform(context, e);
      QueryAnalyzerSettings settings;
      if (this.script != null) {
         settings = QueryAnalyzerLauncher.openQueryAnalyzer(context, this.target, false);
         // When openQueryAnalyzer returns null, nothing is inserted.
         if (settings != null) {
            settings.insertScript(this.script);
            settings = null;
         }

      }
   }
}
