package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;

import java.util.List;

/**
 * Apply the field changes, update the field selection and refresh
 * the data source for the item type.
 */
final class FieldRefresher implements Runnable
{
   /** Next fields. */
   final List fields;

   /** Second field list. */
   final List values;

   /** Fields being applied. */
   final BIItemType itemType;

   /** Target model. */
   final ChartHost model;

   /**
    * Ctor.
    * @param model Target model.
    * @param fields Next fields.
    * @param values Second field list.
    * @param itemType Field application item type.
    */
   FieldRefresher(ChartHost model, List fields, List values, BIItemType itemType)
   {
      this.model = model;
      this.fields = fields;
      this.values = values;
      this.itemType = itemType;
   }

   /**
    * Run.
    */
   @Override
   public final void run()
   {
      // Order matters: the field changes are applied first, then the selection is set to the new
      // fields, and the data source refreshes last for this item type.
      model.applyFieldChanges(model, fields, values, itemType);
      model.getFieldSelection().setFields(fields);
      model.dataSource.refresh(itemType);
   }
}
