/*
 * Takes the target and source name left by the base perform, finds the query analyzer settings for
 * that source, and asks them to script an alter of the target. It does nothing when there is no
 * target or no settings are found.
 */
package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

public final class ProjectionAlterAction
        extends QueryAction {
    public ProjectionAlterAction() {
        super("SCRIPT_PROJECTION_ALTER");
    }

    @Override
    public final void perform(ActionContext actionContext, ActionEvent actionEvent) {
        super.perform(actionContext, actionEvent);
        QueryAnalyzerSettings queryAnalyzerSettings;
        if (this.target == null) {
            return;
        }
        if (null == (queryAnalyzerSettings = QueryAnalyzerUtils.findSettings(actionContext, this.sourceName, false))) {
            return;
        }
        queryAnalyzerSettings.scriptAlter(this.target);
        queryAnalyzerSettings = null;
    }
}
