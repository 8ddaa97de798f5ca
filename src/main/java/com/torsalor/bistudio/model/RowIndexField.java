package com.torsalor.bistudio.model;

import fuck.ModelColumn;

import javax.swing.table.TableModel;

/**
 * Field whose value is the row index.
 */
final class RowIndexField extends ModelColumn
{
   private final String label;

   /** Empty index array. */
   private static final int[] NO_INDEXES = {};

   /**
    * Ctor.
    * @param model Source model.
    * @param label Label.
    */
   public RowIndexField(TableModel model, String label)
   {
      super(model);
      // Integer class matches the boxed row index that getValueAt returns.
      setValueClass(Integer.class);
      this.label = label;
   }

   /**
    * The value is the row index itself.
    * @return Row index.
    */
   @Override
   public final Object getValueAt(int row)
   {
      // The value is the row index passed in, independent of the model's content.
      return row;
   }

   /**
    * Get tree identifier object.  Use the label.
    * @return Identifier.
    */
   @Override
   public final Object getKey()
   {
      return label;
   }

   /**
    * Get source indexes.  This is an empty array.
    * @return Empty array.
    */
   @Override
   public final int[] getIndexes()
   {
      // Shared empty array: no source columns back this field, and every call returns the same
      // instance.
      return NO_INDEXES;
   }
}
