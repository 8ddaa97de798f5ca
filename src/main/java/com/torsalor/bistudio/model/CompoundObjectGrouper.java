package com.torsalor.bistudio.model;

import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.library.desktop.utils.DateGrouping;
import com.jidesoft.grouper.AbstractObjectGrouper;
import com.jidesoft.grouper.ObjectGrouper;

import java.util.List;

/**
 * Apply the date groupers of the fields to the parts of a compound value.
 * Parts without a grouper are kept as they are.
 */
public final class CompoundObjectGrouper extends AbstractObjectGrouper
{
   /** One for each expected value. */
   ObjectGrouper[] groupers;

   /**
    * Ctor, collects the date groupers of the fields.
    * @param fields Fields whose date grouping become groupers
    */
   public CompoundObjectGrouper(List<DataField> fields)
   {
      // The grouper count is fixed here; later changes to the fields are not seen.
      groupers = new ObjectGrouper[fields.size()];
      for (int i = 0; i < fields.size(); i++) {
         DateGrouping grouping = fields.get(i).getDateGrouping();
         // A null entry lets that part pass through ungrouped.
         groupers[i] = (grouping != null) ? grouping.getGrouper() : null;
      }
   }

   /**
    * Get the compound grouped value.
    * @param original Value instance to group.
    * @return Compound value, or null.
    */
   @Override
   public final Object getValue(Object original)
   {
      // Non-compound values group to null.
      if (!(original instanceof BICompoundValue)) {
         // Non-compound values, including null, group to null.
         return null;
      }
      BICompoundValue orig = (BICompoundValue)original;

      // Value count must match the grouper count.
      int orgCount = orig.getCount();
      // A count mismatch, e.g. 3 parts against 2 groupers, returns null rather than grouping only
      // some of the parts.
      if (orgCount != groupers.length) {
         return null;
      }

      // Group each part.
      Object[] vals = new Object[orig.getCount()];
      for (int i = 0; i < vals.length; i++) {
         ObjectGrouper g = groupers[i];
         vals[i] = g != null ? g.getValue(orig.getValue(i)) : orig.getValue(i);
      }

      // Always a new compound value; the original is left unchanged.
      return new BICompoundValue(vals);
   }

   /**
    * Override to return the grouped type.
    * @return The value class.
    */
   @Override
   public final Class<?> getType()
   {
      return BICompoundValue.class;
   }

   /**
    * Grouper name.
    */
   @Override
   public final String getName()
   {
      return "CompoundGrouper";
   }
}
