/*
 * Tracks a user's drag of a table column and tells the ExpandableTable once the column is dropped,
 * along with the index it started from. columnMoved fires repeatedly during a drag. The first move
 * that changes position sets the dragging flag and records the source index, and later moves are
 * ignored. propertyChange then sees the header's draggedColumn property change away from that
 * column, reports the drop and resets the state. Moves made while the table itself is moving
 * columns are skipped, and column additions or removals are passed on to the table as a change.
 */
package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;

public class ColumnDragListener implements PropertyChangeListener, TableColumnModelListener
{
    private boolean dragging;
    /**
     * Holds -1 while no drag is in progress; otherwise it holds the column-model position the
     * column had before its first move.
     */
    private int dragFromIndex;

    final ExpandableTable table;

    public ColumnDragListener(ExpandableTable table) {
       this.table = table;

       this.dragging = false;

       this.dragFromIndex = -1;
    }

    /**
    * When the dragged column is released, passes it with its original index to the table.
    */
    @Override
    public void propertyChange(PropertyChangeEvent aevt) {
       if ("draggedColumn".equals(aevt.getPropertyName())) {
          Object oldVal = aevt.getOldValue();

          if (this.dragging && (oldVal != null) && (oldVal instanceof TableColumn)) {
             table.columnDropped(((TableColumn)oldVal), this.dragFromIndex);

             // The state is reset so the next drag records its own starting index.
             this.dragging = false;
             this.dragFromIndex = -1;
          }
       }
    }

    @Override
    public void columnAdded(TableColumnModelEvent aevt) {
       table.columnsChanged();
    }

    @Override
    public void columnRemoved(TableColumnModelEvent aevt) {
       table.columnsChanged();
    }

    /**
    * Marks the start of a column drag and remembers the index the column came from.
    */
    @Override
    public void columnMoved(TableColumnModelEvent aevt) {
       // Moves the table makes itself are not user drags, so they neither start nor extend
       // tracking.
       if (table.isMovingColumns()) return;

       // Only the first real move of a drag is recorded. For example, a drag from 2 through 3 to 4
       // keeps dragFromIndex at 2, so the table learns the true origin.
       if ((aevt.getFromIndex() != aevt.getToIndex()) && !this.dragging) {
          this.dragging = true;

          this.dragFromIndex = aevt.getFromIndex();
       }
    }

    @Override
    public void columnMarginChanged(ChangeEvent ace) { }

    @Override
    public void columnSelectionChanged(ListSelectionEvent lse) { }
}
