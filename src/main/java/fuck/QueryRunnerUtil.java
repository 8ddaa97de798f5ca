package fuck;

import com.torsalor.querybuilder.model.QBModel;
import com.torsalor.querybuilder.model.query.criteria.Criterion;

/** Adds a criterion to the model's active query, then runs the callback. */
final class QueryRunnerUtil {

    private QueryRunnerUtil() {
    }

    static void run(QBModel model, Criterion criterion, Command callback) {
        model.getActiveQuery().getCriteria().add(criterion);
        callback.run();
    }
}
