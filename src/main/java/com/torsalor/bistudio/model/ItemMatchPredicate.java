package com.torsalor.bistudio.model;

import java.util.List;

import org.apache.commons.collections.Predicate;

/**
 * Unhide marks whose field is the field of one of the chart items (FieldMatchPredicate for
 * items).
 */
final class ItemMatchPredicate implements Predicate
{
   /** Reference target. */
   final ChartFieldModel target;

   /** Watched items. */
   final List<? extends ChartItem> items;

   ItemMatchPredicate(ChartFieldModel target, List<? extends ChartItem> items)
   {
      this.target = target;
      this.items = items;
   }

   /** True, after unhiding it, when the mark's field is an item's field (or a copy of it). */
   @Override
   public final boolean evaluate(Object object)
   {
      FieldMark mark = (FieldMark)object;
      for (ChartItem item : items) {
         DataField field = item.toField(target.getChart());
         if (field != null && field.isSameAs(mark.getField())) {
            target.unhideField(mark);
            return true;
         }
      }
      return false;
   }
}
