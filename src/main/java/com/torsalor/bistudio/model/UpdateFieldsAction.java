package com.torsalor.bistudio.model;

import java.util.List;

/**
 * Queued on the mark map: refreshes the chart's marks of the fields once the current change is
 * done.
 */
final class UpdateFieldsAction implements Runnable
{
   /** Model the fields' marks belong to. */
   final ChartFieldModel target;

   /** Fields to refresh. */
   final List<DataField> fields;

   UpdateFieldsAction(ChartFieldModel target, List<DataField> fields)
   {
      this.target = target;
      this.fields = fields;
   }

   @Override
   public final void run()
   {
      target.getChart().refreshFields(fields, ChartHost.UPDATE_ALL);
   }
}
