package com.torsalor.bistudio.model;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.Predicate;

/**
 * Unhide marks whose field is in the watch list.
 */
final class FieldMatchPredicate implements Predicate
{
   /** Reference target. */
   final ChartFieldModel target;

   /** Watch fields. */
   final List fields;

   /**
    * Ctor.
    * @param target Target.
    * @param fields Fields to watch for.
    */
   FieldMatchPredicate(ChartFieldModel target, List fields)
   {
      this.target = target;
      this.fields = fields;
   }

   /**
    * Predicate.
    * @param object Candidate.
    * @return True if the mark's field is in the watch list.
    */
   @Override
   public final boolean evaluate(Object object)
   {
      // The candidate must be a FieldMark, otherwise this throws ClassCastException.
      FieldMark mark = (FieldMark)object;
      for (Iterator iter = fields.iterator(); iter.hasNext(); ) {
         // Identity comparison: only the same DataField instance matches. A matching mark is
         // unhidden before true is returned, so evaluating has a side effect.
         if (mark.getField() == (DataField)iter.next()) {
            target.unhideField(mark);
            return true;
         }
      }
      return false;
   }
}
