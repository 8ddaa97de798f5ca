package com.torsalor.bistudio.model;

import org.apache.commons.collections.Predicate;

/**
 * Unhide grouped marks with the same group value and field as the reference mark.
 */
final class ReferenceMatchPredicate implements Predicate
{
   /** Reference mark. */
   final FieldMark reference;

   /** Reference target. */
   final ChartFieldModel target;

   /**
    * Ctor.
    * @param target Target.
    * @param reference Reference mark.
    */
   ReferenceMatchPredicate(ChartFieldModel target, FieldMark reference)
   {
      this.target = target;
      this.reference = reference;
   }

   /**
    * Predicate.
    * @param object Candidate.
    * @return True if the mark matches the reference.
    */
   @Override
   public final boolean evaluate(Object object)
   {
      FieldMark mark = (FieldMark)object;
      // Ungrouped marks never match. Group values are compared with equals, fields with isSameAs
      // rather than identity. A matching mark is unhidden before true is returned.
      if (mark.getGroup() != null && mark.getGroupValue().equals(reference.getGroupValue()) && mark
            .getField().isSameAs(reference.getField())) {
         target.unhideField(mark);
         return true;
      }
      return false;
   }
}
