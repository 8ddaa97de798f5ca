/*
 * Drives query builder actions against a QBModel built with null arguments. A criterion without
 * `?` is added directly. One with `?` raises a Swing confirmation, answered by a timer from
 * `TreeCommandsTest.answering` that also records each prompt in `asked`. An order-by remove
 * listener is then checked to drop only its own item.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.querybuilder.model.QBModel;
import com.torsalor.querybuilder.model.query.criteria.Criterion;
import com.torsalor.querybuilder.model.query.orderby.OrderByItem;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class QueryBuilderModelTest {

    @Test
    void criteriaWithAParameterAreAddedOnlyAfterAYesAndOrderByItemsRemoveThemselves() throws Exception {
        QBModel model = new QBModel(null, null, null, null);
        CriteriaPanel panel = new CriteriaPanel(model);
        new CriteriaAction(panel, "Add", new Criterion("dept_id = 10")).action();
        assertEquals("[dept_id = 10]", panel.criteria.toString());

        List<String> asked = new java.util.ArrayList<>();
        Timer no = TreeCommandsTest.answering(JOptionPane.NO_OPTION, asked);
        // Runs on the event thread so the confirmation dialog appears where the timer can answer
        // it; the timer is stopped right after.
        SwingUtilities.invokeAndWait(() -> new CriteriaAction(panel, "Add", new Criterion("name = ?")).action());
        no.stop();
        // Exactly one prompt was recorded, and answering No left the criteria unchanged.
        assertEquals(1, asked.size());
        assertEquals("[dept_id = 10]", panel.criteria.toString());
        Timer yes = TreeCommandsTest.answering(JOptionPane.YES_OPTION, asked);
        SwingUtilities.invokeAndWait(() -> new CriteriaAction(panel, "Add", new Criterion("name = ?")).action());
        yes.stop();
        assertEquals("[dept_id = 10, name = ?]", panel.criteria.toString());

        OrderByItem byName = new OrderByItem("name");
        model.getActiveQuery().getOrderBy().addAll(List.of(new OrderByItem("id"), byName));
        // The panel is built around `byName`, so running its remove listener must drop that item
        // and leave `id`.
        new OrderByRemoveListener(new OrderByPanel(new OrderByEditor(model), byName)).run();
        assertEquals("[id]", model.getActiveQuery().getOrderBy().toString());
    }
}
