/*
 * Orders objects by casting both to SortableItem and delegating to SortableItem.compare; objects
 * of any other type fail with ClassCastException.
 */
package fuck;

import com.common.AbstractComparator;

final class SortableItemComparator extends AbstractComparator {
   public final int compareItems(SortableItem first, SortableItem second) {
      return SortableItem.compare(first, second);
   }

   @Override
   public final int compareObjects(Object first, Object second) {
      return this.compareItems((SortableItem)first, (SortableItem)second);
   }
}
