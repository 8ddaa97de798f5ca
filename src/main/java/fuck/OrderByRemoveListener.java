/*
 * Removes the panel's single order-by item from the editor's currently active query, wrapping it
 * in a one-element list for the query model.
 */
package fuck;

import com.torsalor.querybuilder.model.query.orderby.OrderByItem;

import java.util.Arrays;

final class OrderByRemoveListener implements Command
{
    final OrderByPanel owner;
    
    OrderByRemoveListener(final OrderByPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.editor.queryModel.removeOrderByItems(this.owner.editor.queryState.getActiveQuery(), Arrays.asList(new OrderByItem[] { this.owner.orderByItem }));
    }
}
