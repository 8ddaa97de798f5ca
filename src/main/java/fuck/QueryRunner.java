package fuck;

import com.torsalor.querybuilder.model.QBModel;
import com.torsalor.querybuilder.model.query.criteria.Criterion;

/** Asks the user first, and on Yes adds the criterion as QueryRunnerUtil does. */
final class QueryRunner {

    private QueryRunner() {
    }

    static void promptAndRun(QBModel model, Criterion criterion, String title, String message, Command callback) {
        java.awt.Component parent = model.getQueryBuilderUI() == null ? null : model.getQueryBuilderUI().getFrame();
        if (MessageDialogs.confirm(parent, message, title)) {
            QueryRunnerUtil.run(model, criterion, callback);
        }
    }
}
