package fuck;

import com.torsalor.querybuilder.model.query.orderby.OrderByItem;

/**
 * One ORDER BY item of an OrderByEditor.
 */
class OrderByPanel {
    final OrderByEditor editor;
    final OrderByItem orderByItem;

    OrderByPanel(OrderByEditor editor, OrderByItem orderByItem) {
        this.editor = editor;
        this.orderByItem = orderByItem;
    }
}
