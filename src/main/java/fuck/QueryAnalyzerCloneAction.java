package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

/**
 * Query › Clone Query Analyzer: a new query window on the same connection, holding the same text.
 */
public final class QueryAnalyzerCloneAction extends QueryWindowAction {

    public QueryAnalyzerCloneAction() {
        super("QUERY_ANALYZERCLONE");
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        QueryAnalyzerLauncher.open(context, query.getQueryName(), query.getConnection()).setText(query.getText());
    }
}
