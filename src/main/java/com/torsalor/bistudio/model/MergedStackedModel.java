package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Chart model that merges rows or columns in groups of the merge count.
 * Values of a merged group are stacked.
 */
public class MergedStackedModel extends BaseChartModel implements ChartDataSource
{
   /**
    * Ctor.
    */
   public MergedStackedModel(ChartHost parent)
   {
      super(parent);
   }


   /**
    * Return the model type.
    * @return Type.
    */
   @Override
   public ModelType getMergeMode()
   {
      return ModelType.MergedStacked;
   }


   /**
    * Get the merged (virtual) row count.
    * @return Row count.
    */
   @Override
   public int getRowCount()
   {
      int rows = super.getRowCount();
      // Integer division drops a trailing partial group: 7 rows with mergeCount 3 give 2 merged
      // rows, and row 6 is never reached.
      if (mergeRows && mergeCount > 1) {
         return rows / mergeCount;
      }
      return rows;
   }

   /**
    * Get the merged (virtual) column count.
    * @return Column count.
    */
   @Override
   public int getColumnCount()
   {
      int columns = super.getColumnCount();
      // Only the axis chosen by mergeRows shrinks; the other axis keeps its full count.
      if (!mergeRows && mergeCount > 1) {
         return columns / mergeCount;
      }
      return columns;
   }

   /**
    * Get clustering state.
    * @return True if clustered.
    */
   @Override
   public boolean isClustered()
   {
      return false;
   }

   /**
    * Aggregate the numeric values of all column fields at the given merged cell.
    * @param row Merged row index.
    * @param column Merged column index.
    * @param field Field to get values for.
    * @return Aggregation.
    */
   @Override
   public final StatisticsValue aggregate(int row, int column, DataField field)
   {
      // Move to the first absolute row/column of the merged group.
      StatisticsValue value = new StatisticsValue();
      // Turns the merged index into the first absolute index of its group, e.g. merged row 2 with
      // mergeCount 3 starts at row 6. Only that first row or column is read here.
      if (mergeRows) {
         row *= mergeCount;
      }
      else {
         column *= mergeCount;
      }
      Object obj;
      List _columns = columns.getFields();
      for (int i = 0, _columnsCount = _columns.size(); i < _columnsCount; i++) {
         // Non-numeric and null cells are skipped, so an all-text group gives an empty
         // aggregation.
         if ((obj = super.getCellValue(row, column,
               (DataField) _columns.get(i))) instanceof Number) {
            // isClustered() is overridable; ClusteredMergedModel returns true here.
            value.add((Number)obj, isClustered());
         }
      }
      return value;
   }

   /**
    * Get values of the merged cell paired with their fields.
    * @param row The row index.
    * @param column The column index.
    * @return Field/value pairs.
    */
   @Override
   public final ValuePairs getCellValues(int row, int column)
   {
      List fields = new ArrayList();
      List values = new ArrayList();
      Object value;
      if (mergeRows) {
         row *= mergeCount;
         // One absolute row is read per row-axis field, stepping from the group start, so the
         // field count, not mergeCount, sets how many rows are read.
         for (Iterator i = rows.getAxis().getFields().iterator(); i.hasNext(); ) {
            value = super.getValueAt(row++, column);
            fields.add(i.next());
            values.add(value);
         }
      }
      else {
         column *= mergeCount;
         for (Iterator i = columns.getFields().iterator(); i.hasNext(); ) {
            value = super.getValueAt(row, column++);
            fields.add(i.next());
            values.add(value);
         }
      }
      return new ValuePairs(fields, values);
   }

}
