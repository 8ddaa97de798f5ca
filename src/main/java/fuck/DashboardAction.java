package fuck;

import com.torsalor.bistudio.filter.ClauseList;
import com.torsalor.bistudio.filter.FilterConfig;
import com.torsalor.bistudio.filter.FilterSupport;
import com.torsalor.bistudio.filter.shared.FieldChangeEdit;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.CompositeField;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.SelectionItem;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.undo.UndoableEdit;

/**
 * Stores persistence information about a single dashboard action.
 */
public final class DashboardAction
{
   private String actionName;

   /**
    * Null until setSourceNames is called; handle and isEquivalentTo read it without a null check.
    */
   private Set<String> sourceNames;
   /**
    * Null until setTargetNames is called; applying, removing and comparing all iterate it
    * directly.
    */
   private Set<String> targetNames;
   /**
    * Maps a target sheet name to the name of the field in that sheet that holds this action's
    * filter.
    */
   private HashMap<String, String> filterByTarget = new HashMap<String, String>();

   private String activeSource;
   private ActionUndoManager undoManager;

   /**
    * Default Constructor.
    */
   public DashboardAction()
   {
   }

   public final String getActionName()
   {
      return this.actionName;
   }

   public final HashMap<String, String> getFilterByTarget()
   {
      return this.filterByTarget;
   }

   public final String getActiveSource()
   {
      return this.activeSource;
   }

   public final void setActiveSource(String value)
   {
      this.activeSource = value;
   }

   public final void setFilterByTarget(HashMap<String, String> value)
   {
      this.filterByTarget = value;
   }

   public final void setActionName(String value)
   {
      this.actionName = value;
   }

   /**
    * Gets the name of the chart object that acts as the source(s) of this action.
    */
   public final Set<String> getSourceNames()
   {
      return sourceNames;
   }

   public final void setSourceNames(Set<String> value)
   {
      // The set is copied, so later changes to the caller's set do not reach this action.
      this.sourceNames = new HashSet<String>();
      this.sourceNames.addAll(value);
   }

   /**
    * Gets the name of the chart object that will be affected by the action.
    */
   public final Set<String> getTargets()
   {
      return this.targetNames;
   }

   public final void setTargetNames(Set<String> value)
   {
      this.targetNames = new HashSet<String>();
      this.targetNames.addAll(value);
   }

   /**
    * After this, any path that records an edit (createFilter, applyValueFilter, removeFilters)
    * fails with a NullPointerException in recordEdit.
    */
   public final void detachUndoManager()
   {
      this.undoManager = null;
   }

   public final void setUndoManager(ActionUndoManager manager)
   {
      this.undoManager = manager;
   }

   public final List<UndoableEdit> getUndoEdits()
   {
      // With no manager, callers get a fresh empty list instead of null.
      return this.undoManager != null ? this.undoManager.getEdits() : new ArrayList<UndoableEdit>();
   }

   /**
    * Returns a copy of this object.
    * 
    * @return a copy of this object
    */
   public final DashboardAction copy()
   {
      // The name sets and the filter map are copied, so filter changes made through the copy do
      // not show in this action. The undo manager is not carried over.
      DashboardAction targetAction = new DashboardAction();
      targetAction.setActionName(this.getActionName());
      targetAction.setSourceNames(this.getSourceNames());
      targetAction.setTargetNames(this.getTargets());
      targetAction.setFilterByTarget(this.filterByTarget != null ? new HashMap<String, String>(this.filterByTarget) : null);
      targetAction.activeSource = this.activeSource;
      return targetAction;
   }

   /**
    * Determines if the specified name represents the currently active source.
    * 
    * @param name the name of the source to check
    * 
    * @return true if the name represents the active source; false otherwise
    */
   public final boolean isActiveSource(String name)
   {
      // A null active source never matches, not even a null name.
      return activeSource != null && activeSource.equals(name);
   }

   /**
    * Determines if any filters for this action are currently active.
    * 
    * @return true if any filters are active; false otherwise
    */
   public final boolean hasFilters()
   {
      return this.filterByTarget != null && !this.filterByTarget.isEmpty();
   }

   /**
    * Handles running the filters and removing them if appropriate for the specified pickers.
    * 
    * @param window the dashboard window
    */
   public final void handle(DashboardHost window)
   {
      List<SelectionItem> pickers = window.getSelectedItems();
      String selectedSourceName = window.getSelectedSourceName();
      
      boolean clearFilters = false;
      // Old filters are applied first, and only when the user is not still selecting in the active
      // source. The map is cleared only if at least one target actually had a filter cleared.
      boolean isSelectedSource = this.isActiveSource(selectedSourceName);

      // Only apply the filters if it's not the active source or if the active source has no selections.
      if (this.hasFilters() && (!isSelectedSource || pickers.isEmpty()))
      {
         clearFilters = this.applyFilters(window);
         if (clearFilters)
         {
            this.clearFilters();
         }
      }

      // if the selected source is the action's source object.
      if (sourceNames.contains(selectedSourceName) && !pickers.isEmpty())
      {
         // New filters are applied only when the selection comes from one of this action's sources
         // and is not empty.
         this.applyFromSource(window, selectedSourceName, pickers);
      }
      else
      {
         // Cleanup the old filters that shouldn't be shown...if they were configured.
         if (clearFilters)
         {
            this.clearFilters();
         }
      }
   }

   /**
    * Applies the filters to the target objects of this action.
    * 
    * @param window the dashboard window
    */
   private boolean applyFilters(DashboardHost window)
   {
      // The cast requires the host to be a DashboardView; any other host throws
      // ClassCastException.
      boolean removed = false;
      DashboardView container = (DashboardView) window;

      for (String targetActionName : this.targetNames)
      {
         ChartSheet sheet = container.findSheet(targetActionName);

         if (sheet != null)
         {
            String dataFieldName = this.filterByTarget.get(targetActionName);
            DataField field = sheet.getFields().findField(dataFieldName);

            if (field != null)
            {
               // |= keeps the loop going over every target. The result is true if any one filter
               // was cleared.
               removed |= this.applyFilter(sheet, field);
            }
         }
      }

      return removed;
   }

   /**
    * Applies this action based on the specified source object.
    * 
    * @param window the dashboard window
    * @param sourceActionObjectName the name of the source chart object
    * @param selectedItems the selected items in the chart object
    */
   public final void applyFromSource(DashboardHost window, String sourceActionObjectName, List<SelectionItem> selectedItems)
   {
      DashboardView container = (DashboardView) window;

      ChartSheet sourceChartObject = container.findSheet(sourceActionObjectName);
      if (sourceChartObject != null)
      {
         List<String> skippedSheets = new ArrayList<String>();
         // The active source is set before the targets are checked, even if no target ends up
         // filtered.
         this.activeSource = sourceActionObjectName;
         for (String targetActionName : this.targetNames)
         {
            ChartSheet targetChartObject = container.findSheet(targetActionName);
            // A target with the same name as the source sheet is skipped, so a chart never filters
            // itself.
            if (targetChartObject != null && !targetActionName.equals(sourceChartObject.getName()))
            {
               List<DataField> matchingItems = this.getMatchingItems(sourceChartObject, targetChartObject, selectedItems);

               if (!matchingItems.isEmpty())
               {
                  List filterValues = ActionUtils.buildFilterValues(sourceChartObject.getChartHost(), matchingItems, selectedItems);
                  this.applyValueFilter(targetChartObject, matchingItems, filterValues, skippedSheets);
               }
            }
         }

         if (!skippedSheets.isEmpty())
         {
            // Sheets that could not take the filter are reported once, after all targets have been
            // tried.
            ActionUtils.showSkippedSheets(window.getWindow(), skippedSheets, true);
         }
      }
   }

   /**
    * Replaces an existing filter with a clearing one. Returns true only if the field was filtered.
    */
   private boolean applyFilter(ChartSheet destSheet, DataField destField)
   {
      if (destField != null && destField.isFiltered())
      {
         FilterConfig filter = ActionUtils.createClearingFilter(destSheet, destField);
         return this.createFilter(destSheet, destField, filter);
      }

      return false;
   }

   /**
    * Clears every other filter on the sheet that shares a component field with the new filter. The
    * results of applyFilter are ignored.
    */
   private void applyRelatedFilters(ChartSheet destSheet, DataField filter)
   {
      for (DataField field : destSheet.getFields().getFilterItems())
      {
         if (!field.isSameAs(filter))
         {
            if (this.overlaps(field, filter))
            {
               this.applyFilter(destSheet, field);
            }
         }
      }
   }

   /**
    * filter2 must be a CompositeField or a ClassCastException is thrown. A composite filter1 is
    * compared item by item; a plain filter1 is compared whole. For example, filter2 items {A, B}
    * and a plain filter1 B give true.
    */
   private boolean overlaps(DataField filter1, DataField filter2)
   {
      List<DataField> list2 = ((CompositeField) filter2).getItems();
      for (DataField item2 : list2)
      {
         if (filter1 instanceof CompositeField)
         {
            List<DataField> list1 = ((CompositeField) filter1).getItems();
            for (DataField item1 : list1)
            {
               if (item2.isSameAs(item1))
               {
                  return true;
               }
            }            
         }

         else if (item2.isSameAs(filter1))
         {
            return true;
         }
      }

      return false;
   }

   /**
    * Create and apply the value filter specified for the column.
    * 
    * @param destSheet the chart object containing the filter
    * @param filterValueColumn the column for the value filter
    * @param filter the configuration for the filter to create
    */
   private boolean createFilter(ChartSheet destSheet, DataField filterValueColumn, FilterConfig filter)
   {
      ClauseList clauseList = destSheet.getChartHost().getFilterClauses().getClauseList(filterValueColumn);
      FilterEdit edit = new FilterEdit(clauseList);
      // More than one value switches the given config to the "multiValueList" factory before the
      // clause is built. This mutates the caller's config.
      if (filter.getValues().size() > 1)
         filter.setFilterFactoryName("multiValueList");
      clauseList.setClause(clauseList.getFactory(filter.getFilterFactoryName()), filter.getOperator());
      edit.recordFilter(filterValueColumn, filter);

      // Recording happens before the shared-filter update and requires an undo manager.
      this.recordEdit(edit);

      if (FilterSupport.isSharedFilter(filterValueColumn))
      {
         destSheet.getDataSource().getSharedFilters().addFilter(filterValueColumn, filter.getFilterFactoryName(), clauseList.getClauseText(), "");
      }
      // Always returns true; only applyFilter can report false.
      return true;
   }

   /**
    * Applies a value filter based on the source chart object specified in the target.
    * 
    * @param destSheet the target chart object to apply the filter
    * @param matchingItems the filter items that match between the source and target
    * @param filterValues the values to filter by
    * @param skippedSheets the list of sheets that can't be processed
    */
   private void applyValueFilter(ChartSheet destSheet, List<DataField> matchingItems, List filterValues, List<String> skippedSheets)
   {
      DataField filterValueColumn;
      ChartHost target = destSheet.getChartHost();

      // The combined action item is found by its built name and created only when absent, so
      // repeated runs reuse one item per set of matching fields.
      String valuesFilterName = ActionUtils.buildItemName(matchingItems, FilterItemType.Action);
      DataField valuesFilterItem = target.getItemFactory().findItem(valuesFilterName);
      if (valuesFilterItem == null)
      {
         String valuesItemName = ActionUtils.buildDisplayName(matchingItems);
         filterValueColumn = target.getItemFactory().createItem(valuesFilterName, valuesItemName, matchingItems, ", ").getValueItem();
      }

      else
      {
         filterValueColumn = valuesFilterItem.getValueItem();
      }

      DataField indexFilter = target.getIndexFilters().findFilter(filterValueColumn);
      // An index filter that cannot be applied leaves the sheet unchanged and lists its title as
      // skipped.
      if (indexFilter != null && !indexFilter.canApplyFilter())
      {
         skippedSheets.add(destSheet.getTitle());
         return;
      }
      
      // Overlapping filters are cleared before the new one is set.
      this.applyRelatedFilters(destSheet, filterValueColumn);
      ActionUtils.normalizeValues(filterValues, null, true);
      // Without an index filter the new filter includes values; otherwise it keeps the existing
      // filter's operator.
      boolean isInclude = indexFilter == null || indexFilter.getFilter().getOperator().isInclude();
      FilterConfig filter = ActionUtils.createValueFilter(destSheet.getChartHost(), indexFilter, filterValues, isInclude, indexFilter != null);

      // if there's already an index filter, use that.
      if (indexFilter != null)
      {
         // With an index filter, empty values clear it, while any values replace it. In both cases
         // the map then points to the index filter. With no index filter and no values, nothing
         // changes.
         if (filterValues.isEmpty())
         {
            this.applyFilter(destSheet, indexFilter);
         }
         else
         {
            this.createFilter(destSheet, indexFilter, filter);
         }
         // store the index item whose value column is being used
         filterByTarget.put(destSheet.getName(), indexFilter.getName());
      }
      else if (!filterValues.isEmpty())
      {
         // look for the old index item for the sheet
         String previousValueName = filterByTarget.get(destSheet.getName());
         // if exists and is different from this index item, remove the old filter on the displayedItem
         if (previousValueName != null && !previousValueName.equals(filterValueColumn.getName()))
         {
            // get the values filter that's currently being used
            DataField oldIndexField = destSheet.getFields().findField(previousValueName);
            // An old field is cleared only when it differs from the one reused now; the same field
            // is simply overwritten by setFilter.
            if (oldIndexField != null)
            {
               // remove the filter on the oldIndexItem so it applies to all data
               this.applyFilter(destSheet, oldIndexField);
            }
         }

         filterValueColumn.setFilter(filter);
         int index = destSheet.getFields().indexOf(filterValueColumn);
         // The edit has no old field, so it records the filter column being placed at the index it
         // is re-added at below.
         FieldChangeEdit edit = new FieldChangeEdit(destSheet, null, filterValueColumn, index);

         // post the adjustments for the filters.
         destSheet.getFields().addFields(Arrays.asList(filterValueColumn), index);

         this.recordEdit(edit);

         // remember the filtered item for this sheet
         filterByTarget.put(destSheet.getName(), filterValueColumn.getName());
      }
   }

   /**
    * Scraps the current filter mapping.
    */
   protected final void clearFilters()
   {
      // Only forgets the mapping and the active source; filters already on the sheets stay in
      // place.
      this.filterByTarget.clear();
      this.activeSource = null;
   }

   /**
    * Add the specified edit to the undo edit manager.
    * 
    * @param edit the edit to record
    */
   protected final void recordEdit(DashboardEdit edit)
   {
      // The manager is posted once, before the first edit. A null edit still triggers posting.
      if (!this.undoManager.isPosted())
      {
         this.undoManager.post();
      }
      if (edit != null)
      {
         this.undoManager.addEdit(edit);
      }
   }

   /**
    * Gets the items that match between those shared by the indexes of the source chart object and the target chart object.
    * 
    * @param sourceChartObject the source chart object
    * @param targetChartObject the target chart object
    * @param selectedItem the items in the source chart object
    * @return the items that match
    */
   public final List<DataField> getMatchingItems(ChartSheet sourceChartObject, ChartSheet targetChartObject, List<SelectionItem> selectedItem)
   {
      // An empty selection, or a source with no index items, gives an empty list without querying
      // the target.
      List<DataField> result = new ArrayList<DataField>();
      if (!selectedItem.isEmpty())
      {
         result.addAll(ActionUtils.getIndexItems(sourceChartObject.getChartHost(), true));
      }

      if (result.isEmpty())
      {
         return result;
      }

      return ActionUtils.findMatchingItems(targetChartObject.getChartHost(), result);
   }

   /**
    * Determines if this action represents the same logic as the given action.
    * 
    * @param dashboardAction the action to compare to this one
    * @return true if the specified action represents the same logic as this action
    */
   public final boolean isEquivalentTo(DashboardAction dashboardAction)
   {
      // The argument's action name must not be null. Equal set sizes plus containment mean the
      // source and target sets are equal. Filters and the active source are not compared.
      boolean isEquivalent = dashboardAction != null && dashboardAction.getActionName().equals(this.getActionName());
      if (isEquivalent && this.sourceNames.size() == dashboardAction.getSourceNames().size() && this.targetNames.size() == dashboardAction.getTargets().size())
      {
         for (String name : dashboardAction.getSourceNames())
         {
            if (!this.sourceNames.contains(name))
            {
               return false;
            }
         }

         for (String name : dashboardAction.getTargets())
         {
            if (!this.targetNames.contains(name))
            {
               return false;
            }
         }
      }
      else
      {
         return false;
      }

      return isEquivalent;
   }

   public final void removeFilters(DashboardView container)
   {
      for (String targetName : this.targetNames)
      {
         ChartSheet sheet = container.findSheet(targetName);
         if (sheet != null)
         {
            // Only fields that are currently filtered are removed. The map itself is left as it
            // is.
            String fieldName = this.filterByTarget.get(targetName);
            DataField field = sheet.getFields().findField(fieldName);
            if (field != null && field.isFiltered())
            {
               if (FilterSupport.isSharedFilter(field))
               {
                  // Edits are built before removal, while the field is still in place.
                  List<FieldChangeEdit> edits = sheet.getDataSource().getSharedFilters().createRemoveEdits(Arrays.asList(field));
                  sheet.getDataSource().getSharedFilters().removeFilters(Arrays.asList(field));
                  for (FieldChangeEdit edit : edits)
                     this.recordEdit(edit);
               }
               else
               {
                  // The index is taken before removeFields, while the field is still in the list.
                  FieldChangeEdit edit = new FieldChangeEdit(sheet, field, null, sheet.getFields().indexOf(field));
                  sheet.getFields().removeFields(Arrays.asList(field));
                  this.recordEdit(edit);
               }
            }
         }
      }
   }
}
