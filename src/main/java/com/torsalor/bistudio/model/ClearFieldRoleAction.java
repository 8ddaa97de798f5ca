package com.torsalor.bistudio.model;

/**
 * Queued on the mark map: takes the target's marks in the role off their deck. The marks are
 * those present when the clearing was asked for, so a mark put in the role after it stays.
 */
final class ClearFieldRoleAction implements Runnable
{
   /** Model the marks belong to. */
   final ChartFieldModel target;

   /** The marks to take off. */
   final Iterable<FieldMark> marks;

   ClearFieldRoleAction(ChartFieldModel target, FieldRole role, DataField field)
   {
      this.target = target;
      this.marks = target.getRowsFor(field, role);
   }

   @Override
   public final void run()
   {
      for (FieldMark mark : marks) {
         target.dropMark(mark);
      }
   }
}
