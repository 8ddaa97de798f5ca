package com.torsalor.bistudio.model;

import org.apache.commons.collections.Predicate;

/**
 * Accepts the marks that draw markers on the chart (ChartFieldModel.matchesMarker); counted over
 * the mark map.
 */
final class MarkerCounter implements Predicate
{
   /** Model the marks belong to. */
   final ChartFieldModel target;

   MarkerCounter(ChartFieldModel target)
   {
      this.target = target;
   }

   @Override
   public final boolean evaluate(Object object)
   {
      return target.matchesMarker((FieldMark)object);
   }
}
