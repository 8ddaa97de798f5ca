/*
 * Configures the generic session monitor panel for Redshift: it supplies Redshift session and
 * query models, no lock model, Redshift tree nodes, and configurable tables whose settings live
 * under dbatools.redshift.session.table keys. Group-by options are registered as radio buttons
 * under group keys, and saveSettings and loadSettings persist the selected grouping, the
 * auto-refresh flag, the refresh interval and the status-coloring flag. Refresh, export and
 * filtering are reported as unsupported while grouping is supported. The selected tab decides
 * which detail or tree source getSelectedDetailSource and getSelectedTreeSource return.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JRadioButton;

public final class RedshiftSessionPanel extends SessionPanel {
   /**
    * Tab indices of the tabbed pane, as matched by the two selected-source methods at the end of
    * the class.
    */
   public static final int TAB_FIRST = 0;
   public static final int TAB_SECOND = 1;
   public static final int TAB_THIRD = 2;
   private static SessionInfo[] sessions = new SessionInfo[0];

   public RedshiftSessionPanel(DatabaseDialect dialect, Connection connection, boolean flag) {
      super(dialect, connection, flag);
   }

   public static SessionInfo[] getSessions() {
      return sessions;
   }

   @Override
   public final SessionModel createSessionModel() {
      return new RedshiftSessionModel();
   }

   @Override
   public final QueryModel createQueryModel() {
      return new RedshiftQueryModel();
   }

   @Override
   public final LockModel createLockModel() {
      return null;
   }

   @Override
   public final SessionNode createPanel(Integer value, Integer value2, SessionRow viewModel, boolean isDarkTheme) {
      return new RedshiftSessionNode(value, value2, viewModel, isDarkTheme);
   }

   @Override
   public final TreeTableNode createGroupNode(ArrayList list, Integer value, Integer value2, NodeContext viewModel, boolean isDarkTheme) {
      return new RedshiftGroupNode(list, value, value2, viewModel, isDarkTheme);
   }

   @Override
   public final TreeTableNode getDefaultGroupBy() {
      // Falls back to grouping by auth id when no group-by setting is stored, the same default
      // loadSettings uses.
      return super.createGroupRoot(SettingsReader.getProperty("dbatools.redshift.session.groupby", "GROUP_COL_AUTH_ID"));
   }

   @Override
   public final void initGroupButtons() {
      // Only the process id button is created pre-selected; this first button is labeled
      // CommonLabels.NONE while its option below carries RedshiftGroupNode.LABEL_NONE.
      JRadioButton button = new JRadioButton(CommonLabels.NONE);
      JRadioButton button2 = new JRadioButton(RedshiftGroupNode.LABEL_PROCESS_ID, true);
      JRadioButton button3 = new JRadioButton(RedshiftGroupNode.LABEL_AUTH_ID);
      JRadioButton button4 = new JRadioButton(RedshiftGroupNode.LABEL_DATABASE);
      JRadioButton button5 = new JRadioButton(RedshiftGroupNode.LABEL_SESSION_START);
      JRadioButton button6 = new JRadioButton(RedshiftGroupNode.LABEL_QUERY_START);
      // Each option is stored under the key that saveSettings writes and loadSettings looks up,
      // e.g. GROUP_COL_DATABASE.
      groupByOptions.put("GROUP_NONE", new GroupByOption(this, "GROUP_NONE", RedshiftGroupNode.LABEL_NONE, button, this));
      groupByOptions.put("GROUP_PROCESS_ID", new GroupByOption(this, "GROUP_PROCESS_ID", RedshiftGroupNode.LABEL_PROCESS_ID, button2, this));
      groupByOptions.put("GROUP_COL_AUTH_ID", new GroupByOption(this, "GROUP_COL_AUTH_ID", RedshiftGroupNode.LABEL_AUTH_ID, button3, this));
      groupByOptions.put("GROUP_COL_DATABASE", new GroupByOption(this, "GROUP_COL_DATABASE", RedshiftGroupNode.LABEL_DATABASE, button4, this));
      groupByOptions.put("GROUP_COL_SESSION_START", new GroupByOption(this, "GROUP_COL_SESSION_START", RedshiftGroupNode.LABEL_SESSION_START, button5, this));
      groupByOptions.put("GROUP_COL_QUERY_START", new GroupByOption(this, "GROUP_COL_QUERY_START", RedshiftGroupNode.LABEL_QUERY_START, button6, this));
   }

   @Override
   public final boolean supportsRefresh() {
      return false;
   }

   @Override
   public final boolean supportsExport() {
      return false;
   }

   @Override
   public final boolean supportsGroupBy() {
      return true;
   }

   @Override
   public final boolean supportsFilter() {
      return false;
   }

   @Override
   public final String getPrimaryLabel(NodeContext nodeContext) {
      return nodeContext.label;
   }

   @Override
   public final String getSecondaryLabel(NodeContext nodeContext) {
      return "";
   }

   @Override
   public final String getPrimaryTooltip(NodeContext nodeContext) {
      return nodeContext.tooltip;
   }

   @Override
   public final String getSecondaryTooltip(NodeContext nodeContext) {
      return "";
   }

   /**
    * Reports no pair of rows as the same row, whatever their contents.
    */
   @Override
   public final boolean isSameRow(SessionRow viewModel, SessionRow viewModel2) {
      return false;
   }

   @Override
   public final void saveSettings() {
      // Starts from GROUP_NONE so that, when no option's button is selected, ungrouped is what
      // gets saved.
      String groupBy = "GROUP_NONE";
      Iterator iterator = groupByOptions.values().iterator();

      while (iterator.hasNext()) {
         GroupByOption button;
         // Takes the first option whose button is selected, in the iteration order of
         // groupByOptions' values.
         if ((button = (GroupByOption)iterator.next())
            .button
            .isSelected()) {
         groupBy = button.key;
         break;
         }
      }

      // All four values go into the shared properties object and are written out together by the
      // single saveProperties call.
      Properties properties;
      (properties = LicenseBase.getProperties())
         .setProperty("dbatools.redshift.session.autorefresh", Boolean.toString(autoRefreshCheckBox.isSelected()));
      // The spinner's value is stored in its string form, e.g. 10 becomes "10".
      properties.setProperty("dbatools.redshift.session.refreshsec", refreshIntervalSpinner.getValue().toString());
      properties.setProperty("dbatools.redshift.session.groupby", groupBy);
      properties.setProperty("dbatools.redshift.session.colorstatus", Boolean.toString(colorStatusCheckBox.isSelected()));
      LicenseBase.saveProperties();
   }

   @Override
   public final void loadSettings() {
      // Defaults: auto-refresh off, a 10-second interval, grouping by auth id, and status coloring
      // on.
      boolean autoRefresh = SettingsReader.getBoolean("dbatools.redshift.session.autorefresh", false);
      int refresh = SettingsReader.getInt("dbatools.redshift.session.refreshsec", 10);
      String groupBy = SettingsReader.getProperty("dbatools.redshift.session.groupby", "GROUP_COL_AUTH_ID");
      autoRefreshCheckBox.setSelected(autoRefresh);
      refreshIntervalSpinner.setValue(refresh);
      // The refresh state is read back from the widgets after setting them, so the base panel
      // receives the values the checkbox and spinner actually hold.
      setRefreshEnabled(autoRefreshCheckBox.isSelected());
      setRefreshInterval((Integer)refreshIntervalSpinner.getValue());
      GroupByOption button;
      // An unknown stored group key leaves both the radio buttons and the tree's grouping
      // unchanged.
      if ((button = groupByOptions.get(groupBy)) != null) {
         button.button.setSelected(true);
         sessionTree.setGroupColumn(button._columnName);
      }

      colorStatusCheckBox.setSelected(SettingsReader.getBoolean("dbatools.redshift.session.colorstatus", true));
      // The status-coloring checkbox shows the stored value but is disabled, so it cannot be
      // changed from this panel.
      colorStatusCheckBox.setEnabled(false);
   }

   @Override
   public final ConfigurableTable createTreeTable(TreeTablePanel treeTableModel) {
      // Each table is built with its own dbatools.redshift.session.table key, keeping their stored
      // configurations apart.
      return new ConfigurableTreeTable("dbatools.redshift.session.table.sessiontree", treeTableModel);
   }

   @Override
   public final ConfigurableTable createDetailTable(FilteredTablePanel tableModel) {
      return new ConfigurableDataTable("dbatools.redshift.session.table.sessiondetail", tableModel);
   }

   @Override
   public final ConfigurableTable createStatsTable(FilteredTablePanel tableModel) {
      return new ConfigurableDataTable("dbatools.redshift.session.table.sessionstats", tableModel);
   }

   @Override
   public final ConfigurableTable createNullTable(FilteredTablePanel driverDetailTableModel) {
      // Returns null, as do the null-parameters and null-system-lock factories below.
      return null;
   }

   @Override
   public final ConfigurableTable createParametersTable(FilteredTablePanel tableModel) {
      return new ConfigurableDataTable("dbatools.redshift.session.table.sessionparameters", tableModel);
   }

   @Override
   public final ConfigurableTable createNullParametersTable(FilteredTablePanel driverDetailTableModel) {
      return null;
   }

   @Override
   public final ConfigurableTable createLockTable(TreeTablePanel treeTableModel) {
      return new ConfigurableTreeTable("dbatools.redshift.session.table.lock", treeTableModel);
   }

   @Override
   public final ConfigurableTable createSystemLockTable(FilteredTablePanel tableModel) {
      return new ConfigurableDataTable("dbatools.redshift.session.table.locksystem", tableModel);
   }

   @Override
   public final ConfigurableTable createNullSystemLockTable(FilteredTablePanel driverDetailTableModel) {
      return null;
   }

   @Override
   public final FilteredTablePanel getSelectedDetailSource() {
      FilteredTablePanel source = null;
      // Tab 1 gives the session detail panel and tab 2 the lock tab's table panel; tab 0 or any
      // other index gives null.
      switch (tabbedPane.getSelectedIndex()) {
         case TAB_SECOND:
            source = this.getSessionDetailPanel();
            break;
         case TAB_THIRD:
            source = this.getTablePanel(this.getLockTab());
      }

      return source;
   }

   @Override
   public final TreeTablePanel getSelectedTreeSource() {
      TreeTablePanel source = null;
      // Tab 0 gives the session tree and tab 2 the lock tab's tree panel; the detail tab or any
      // other index gives null, mirroring getSelectedDetailSource.
      switch (tabbedPane.getSelectedIndex()) {
         case TAB_FIRST:
            source = this.getSessionTreePanel();
            break;
         case TAB_THIRD:
            source = super.getTreeTablePanel(this.getLockTab());
      }

      return source;
   }
}
