/*
 * Orders SortableItem objects by their sort keys through the base comparator; compare casts both
 * arguments, so anything else throws ClassCastException.
 */
package fuck;

import com.common.BaseComparator;

final class ItemComparator extends BaseComparator
{
    public final int compareItems(final SortableItem first, final SortableItem second) {
        return this.compareValues(first.getSortKey(), second.getSortKey());
    }
    
    @Override
    public final int compare(final Object o1, final Object o2) {
        return this.compareItems((SortableItem)o1, (SortableItem)o2);
    }
}
