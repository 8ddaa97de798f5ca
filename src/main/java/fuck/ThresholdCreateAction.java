/*
 * Action for SCRIPT_THRESHOLD_CREATE. It runs the base perform and then, when getScript returns a
 * script, opens a query analyzer for the target and inserts the script. The insert is skipped if
 * no analyzer settings come back.
 */
package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

public final class ThresholdCreateAction extends CreateScriptAction {
   public ThresholdCreateAction() {
      super("SCRIPT_THRESHOLD_CREATE");
   }

   public final void perform(ActionContext context, ActionEvent e) {
      super.perform(context, e);
      if (this.getScript() != null) {
         QueryAnalyzerSettings settings = QueryAnalyzerLauncher.openQueryAnalyzer(context, this.target, false);
         if (settings != null) {
            settings.insertScript(this.getScript());
         }
      }

   }
}
