package fuck;

import com.torsalor.querybuilder.model.QBModel;
import com.torsalor.querybuilder.model.query.criteria.Criterion;

import javax.swing.DefaultListModel;

/**
 * The criteria of a Query Builder's query, as a list a panel shows; a criterion's action adds it to
 * the query, and the list is filled again.
 */
class CriteriaPanel {
    final QBModel queryModel;
    final DefaultListModel<Criterion> criteria = new DefaultListModel<Criterion>();

    CriteriaPanel(QBModel queryModel) {
        this.queryModel = queryModel;
    }

    void refresh() {
        criteria.clear();
        queryModel.getActiveQuery().getCriteria().forEach(criteria::addElement);
    }
}
