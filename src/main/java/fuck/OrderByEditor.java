package fuck;

import com.torsalor.querybuilder.model.QBModel;

/**
 * The ORDER BY items of a Query Builder's query: its model and the model's active query.
 */
class OrderByEditor {
    final QBModel queryModel;
    final QBModel queryState;

    OrderByEditor(QBModel queryModel) {
        this.queryModel = queryModel;
        this.queryState = queryModel;
    }
}
