package com.torsalor.bistudio.model;

import com.torsalor.common.AttributeWildcard;

import fuck.DimensionColumn;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * Field column holding values merged per row group.
 */
final class CachedValueField extends DimensionColumn
{
   /** Merged values by row. */
   private final Map<Integer, Object> values;

   /** Source field id. */
   private final String id;

   /**
    * Ctor.
    * @param model Source.
    * @param modelColumn Source field column.
    * @param id Source id.
    */
   public CachedValueField(TableModel model, int modelColumn, String id)
   {
      super(model, modelColumn);
      this.id = id;
      this.values = new HashMap<Integer, Object>();
   }

   /**
    * Reset state.
    */
   public final void reset()
   {
      values.clear();
   }

   /**
    * Get source field id.
    * @return Id.
    */
   public final String getId()
   {
      return id;
   }

   /**
    * Get merged value.
    * @param row Row being get.
    * @return Value.
    */
   @Override
   public final Object getValueAt(int row)
   {
      // Only rows stored by mergeValues have a value; other rows, and all rows after reset, return
      // null.
      return values.get(row);
   }

   /**
    * Get base value from the model.
    * @param row Row being get.
    * @return Value.
    */
   private Object getSuperValue(int row)
   {
      // Reads the underlying model column, bypassing the merged map.
      return super.getValueAt(row);
   }

   /**
    * Merge the values from all the rows in the group.  Null values are skipped;
    * if the non-null values differ, the wildcard is used.
    * @param values Rows of the group.
    */
   final void mergeValues(Collection<Integer> values)
   {
      // Merge values.
      Object value1 = null;
      Object value2;
      Integer row;
      for (Iterator<Integer> it = values.iterator(); it.hasNext(); ) {
         // Null cells are skipped; the first non-null value becomes the candidate.
         if ((value2 = getSuperValue(row = it.next())) != null) {
            if (value1 == null) {
               value1 = value2;
            }
            else if (!value1.equals(value2)) {
               value1 = AttributeWildcard.instance;
               break;
            }
         }
      }

      // Apply merged value to each row in the group.
      for (Iterator<Integer> it = values.iterator(); it.hasNext(); ) {
         // Every row of the group gets the same value, null if all rows were null; an empty
         // collection stores nothing.
         row = it.next();
         this.values.put(row, value1);
      }
   }

   /**
    * Get tree identifier object.
    * @return Identifier.
    */
   @Override
   public final Object getKey()
   {
      return getId();
   }
}
