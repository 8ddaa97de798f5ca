/*
 * Shows a filterable, sortable table of worksheets, with a check-box column and a search field
 * above it, and reports which sheets are checked. The constructor order matters: the search field
 * wraps the base tableModel, createTable shows the filtered model and creates tableHelper, and
 * populateRows then fills rows and syncs the header using that helper. The selection is read back
 * from the base model by row index, which matches the iteration order of worksheets. A model
 * listener keeps the header check box in step with edits.
 */
package fuck;

import com.torsalor.bistudio.util.WorksheetUtils;
import com.torsalor.common.CheckBoxHeaderSupport;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public final class WorksheetSelectPanel extends ConfigPanel implements ConfigComponent {
   SortableTable table;
   final String bundleName;
   private final Set<Worksheet> worksheets;
   private final String currentSheet;
   private final Set<String> selectedNames;
   final DefaultTableModel tableModel;
   private FilterField searchField;
   CheckBoxHeaderSupport tableHelper;
   private JScrollPane scrollPane;
   public static final Object[] columnNames;

   public WorksheetSelectPanel(DataSourceEvent source, String currentSheet, String bundleName, Set<String> selectedNames, boolean numeric) {
      this.currentSheet = currentSheet;
      this.bundleName = bundleName;
      this.worksheets = WorksheetUtils.getWorksheets(source);
      // Copied into a new LinkedHashSet, so later changes to the caller's set are not seen here
      // and insertion order is kept.
      this.selectedNames = new LinkedHashSet<>(selectedNames);
      this.tableModel = new WorksheetTableModel(this, new Object[0][], columnNames);
      // Must exist before createTable, which reads its filtered model.
      this.searchField = new CompactFilterField(this, this.tableModel, numeric);
      this.table = this.createTable();
      this.searchField.setTable(this.table);
      this.searchField.addPropertyChangeListener(new FilterChangeListener(this));
      this.scrollPane = this.createScrollPane();
      // Runs after createTable because it uses tableHelper, which createTable assigns.
      this.populateRows();
      this.buildLayout();
   }

   // Previously selected sheets and the current sheet start out checked
   @Override
   public final void populateRows() {
      // Exactly one row is added per worksheet in iteration order, and getSelectedWorksheets
      // relies on row i being the i-th worksheet.
      Iterator<Worksheet> it = this.worksheets.iterator();

      Object[] rowValues;
      while(true) {
         while(true) {
            if (!it.hasNext()) {
               // After the last row, the header check box is synced once. Then the default editor
               // for each column's class is removed, leaving the editor set on column 0 in place.
               this.tableHelper.syncState(this.table, this.tableModel);
               int i = 0;

               while(true) {
                  if (i >= this.table.getColumnCount()) {
                     return;
                  }

                  Class c = this.table.getColumnClass(i);
                  this.table.setDefaultEditor(c, (TableCellEditor)null);
                  ++i;
               }
            }

            Worksheet worksheet = it.next();
            // A sheet starts checked if its name was in the selected names or is the current
            // sheet. currentSheet must not be null, since equals is called on it.
            if (this.selectedNames.contains(worksheet.getName())) {
               rowValues = new Object[]{Boolean.TRUE, worksheet.getTitle()};
               this.tableModel.addRow(rowValues);
            } else if (this.currentSheet.equals(worksheet.getName())) {
               rowValues = new Object[]{Boolean.TRUE, worksheet.getTitle()};
               this.tableModel.addRow(rowValues);
            } else {
               rowValues = new Object[]{Boolean.FALSE, worksheet.getTitle()};
               this.tableModel.addRow(rowValues);
            }
         }
      }
   }

   @Override
   public final void buildLayout() {
      double[] rows = new double[]{-2.0D, -1.0D};
      double[] cols = new double[]{-1.0D};
      this.setLayout(cols, rows, 0, 15);
      ConfigPanel panel = new ConfigPanel();
      panel.setLayout(new double[]{-2.0D, -1.0D}, new double[]{-1.0D}, 15, 0);
      panel.add(0, 0, new JLabel(Messages.get("SelectWorksheetPanel.Search", "Search")));
      panel.add(1, 0, this.searchField);
      panel.setOpaque(false);
      this.add(0, 0, panel);
      this.add(0, 1, this.scrollPane);
   }

   @Override
   public final Component getComponent() {
      return this;
   }

   public final FilterField getSearchField() {
      return this.searchField;
   }

   public final Set<Worksheet> getSelectedWorksheets() {
      Set<Worksheet> set = new LinkedHashSet<>();
      Iterator<Worksheet> it = this.worksheets.iterator();

      int i;
      Worksheet w;
      for(i = 0; it.hasNext(); ++i) {
         w = it.next();
         // This reads the base model, not the filtered view, so rows hidden by the search still
         // count as selected when checked.
         if ((Boolean)this.tableModel.getValueAt(i, 0)) {
            set.add(w);
         }
      }

      return set;
   }

   /**
    * Keeps the order of getSelectedWorksheets. Two sheets with the same name give one entry.
    */
   public final Set<String> getSelectedNames() {
      Set<String> set = new LinkedHashSet<>();
      Iterator<Worksheet> it = this.getSelectedWorksheets().iterator();

      while(it.hasNext()) {
         Worksheet w = it.next();
         set.add(w.getName());
      }

      return set;
   }

   public final SortableTable getTable() {
      return this.table;
   }

   private JScrollPane createScrollPane() {
      JScrollPane sp = new JScrollPane();
      sp.getViewport().setBackground(Color.WHITE);
      sp.setViewportView(this.table);
      return sp;
   }

   private SortableTable createTable() {
      final SortableTable t = new SortableTable();
      this.tableHelper = new CheckBoxHeaderSupport(this.bundleName);
      // The table shows the search field's filtered model, so view row indexes can differ from
      // those of tableModel.
      t.setModel(this.searchField.getFilteredModel());
      t.setShowGrid(false);
      t.setRowSelectionAllowed(true);
      t.getTableHeader().setReorderingAllowed(false);
      ActionMap am = t.getActionMap();
      // Space toggles the check marks through ToggleSelectionAction.
      InputMap im = t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "Action.space");
      am.put("Action.space", new ToggleSelectionAction(this));
      TableColumn col0 = t.getColumnModel().getColumn(0);
      col0.setCellRenderer(new CheckBoxCellRenderer(this, this.bundleName));
      col0.setCellEditor(new CheckBoxCellEditor(this, this.bundleName));
      col0.setHeaderRenderer(this.tableHelper.createRenderer());
      t.getColumnModel().getColumn(1).setCellRenderer(new HighlightCellRenderer(this, this.bundleName));
      col0.setMaxWidth(25);
      // Unwraps the table's model down to its sortable layer so the check-box column can be made
      // unsortable.
      SortableTableModel stm = (SortableTableModel)TableModelWrapperUtils.getActualTableModel(t.getModel(), SortableTableModel.class);
      stm.setColumnSortable(0, false);
      this.tableHelper.installOn(t);
      // While the helper is updating the model itself, no sync runs, so its own changes do not set
      // off another sync.
      this.tableModel.addTableModelListener((e) -> {
         if (!this.tableHelper.isUpdating()) {
            this.tableHelper.syncState(t, this.tableModel);
         }

      });
      return t;
   }

   static {
      // The first column's header text is empty because its header is drawn by the renderer from
      // tableHelper.
      columnNames = new Object[]{"", Messages.get("SelectWorksheetPanel.Worksheets", "Worksheets")};
   }
}
