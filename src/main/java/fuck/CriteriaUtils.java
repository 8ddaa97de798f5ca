package fuck;

import com.torsalor.querybuilder.model.query.criteria.Criterion;

/** Rules of Query Builder criteria. */
final class CriteriaUtils {

    private CriteriaUtils() {
    }

    /** A criterion with a ? parameter is confirmed with the user before it is added. */
    static boolean requiresPrompt(Criterion criterion) {
        return criterion.getCondition().indexOf('?') >= 0;
    }
}
