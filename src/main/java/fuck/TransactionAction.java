package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

/**
 * Execute › Auto Commit (switches it on the window's connection), Commit and Rollback.
 */
public final class TransactionAction extends QueryWindowAction {
    public static final String[] COMMANDS = {"AUTOCOMMIT", "COMMIT", "ROLLBACK"};

    public TransactionAction(String command) {
        super(command);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        query.transaction(getName());
    }
}
