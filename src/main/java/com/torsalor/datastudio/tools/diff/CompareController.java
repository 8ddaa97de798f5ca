/*
 * The schema-compare screen and its controller. Two connection panels, each with a schema tree,
 * feed a BothSidesSelectionPanel. runCompare builds a SchemaSynchronization, marks the rows of
 * unpicked tables as ignored and loads the rows into the change table. Selecting a row shows its
 * warnings and statements in the details area. The buttons send command strings to handleCommand,
 * which scripts, summarizes, maps columns or deploys; each of these needs a finished compare, and
 * deploy compares again afterwards.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ActionContext;
import fuck.ConnectionInfo;
import fuck.MessageDialogs;
import fuck.Messages;
import fuck.ServerNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.sql.SQLException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The schema compare: a source and a target side, each a server, database and schema with its
 * tables picked; the differences found, each with its warnings and statements; and the deployment
 * of the picked differences on the target.
 */
public class CompareController extends SchemaComparePanel
{
    /**
     * The action commands given to the buttons and compared in handleCommand.
     */
    public static final String COMPARE = "COMPARE";
    public static final String SCRIPT = "SCRIPT";
    public static final String DEPLOY = "DEPLOY";
    public static final String SUMMARY = "SUMMARY";
    public static final String MAP = "MAP";

    /**
     * Field initializers run in textual order, so these captions are set before the connection
     * panels below use them.
     */
    public final String SOURCE = Messages.get("SchemaComparePanel.source", "Source");
    public final String TARGET = Messages.get("SchemaComparePanel.target", "Target");
    final JLabel sourceLabel = new JLabel();
    boolean schemaChangeable = true;
    SchemaSyncRow currentSelection;
    final JCheckBox printOption = new JCheckBox(Messages.get("SchemaComparePanel.option.print", "Write PRINT statements"));
    final JCheckBox dependentOption = new JCheckBox(Messages.get("SchemaComparePanel.option.noexec", "Stop the script on errors"));
    private final ActionContext context;
    private final boolean standalone;
    /**
     * Names are always compared and the selection is never disabled on this screen.
     */
    final BothSidesSelectionPanel selection = new BothSidesSelectionPanel()
    {
        @Override
        public boolean shouldCompareNames()
        {
            return true;
        }

        @Override
        public boolean isDisabled()
        {
            return false;
        }
    };
    /**
     * Each tree is bound to one side of the shared selection, and each connection panel wraps its
     * tree under that side's caption.
     */
    final SchemaTreePanel sourceTree = new SchemaTreePanel(selection.getSourceSide());
    final SchemaTreePanel targetTree = new SchemaTreePanel(selection.getTargetSide());
    final ConnectionPanel sourcePanel = new ConnectionPanel(this, sourceTree, SOURCE);
    final ConnectionPanel targetPanel = new ConnectionPanel(this, targetTree, TARGET);
    private final JButton compareButton = new JButton(Messages.get("SchemaComparePanel.compare", "Compare"));
    private final JButton scriptButton = new JButton(Messages.get("SchemaComparePanel.script", "Script"));
    private final JButton deployButton = new JButton(Messages.get("SchemaComparePanel.deploy", "Deploy"));
    private final JButton summaryButton = new JButton(Messages.get("SchemaComparePanel.summary", "Summary"));
    private final JButton mapButton = new JButton(Messages.get("SchemaComparePanel.map", "Map Columns..."));
    private final DdlWarningPanel resultsPanel = new DdlWarningPanel()
    {
    };
    /**
     * The JTable is the model's own changeTable, so the renderers and listener added below act on
     * the table that the model fills.
     */
    final ChangeTableModel model = new ChangeTableModel(this, resultsPanel);
    final JTable table = model.changeTable;
    final JTextArea details = new JTextArea();
    private SchemaSynchronization synchronization;
    /**
     * Set by each compare; it enables the Map Columns button only when the synchronization has
     * tables to map.
     */
    private boolean tablesToMap;
    private boolean forceCompare;

    public CompareController(ActionContext context, boolean standalone)
    {
        super();
        this.context = context;
        this.standalone = standalone;
        _source = context;
        controller = this;
        setLayout(new BorderLayout());
        JPanel sides = new JPanel(new GridLayout(1, 2));
        sides.add(sourcePanel);
        sides.add(targetPanel);
        details.setEditable(false);
        details.setRows(12);
        resultsPanel.add(new JScrollPane(table), BorderLayout.CENTER);
        // The renderer is shared by every cell in column 2. For a value that is not a JLabel, the
        // foreground is reset to null, so a label's colour is not carried into the next cell.
        table.getColumnModel().getColumn(2).setCellRenderer(new DefaultTableCellRenderer()
        {
            @Override
            protected void setValue(Object value)
            {
                // An unchanged table over changed parts is a gray label.
                super.setValue(value instanceof JLabel ? ((JLabel) value).getText() : value);
                setForeground(value instanceof JLabel ? ((JLabel) value).getForeground() : null);
            }
        });
        // The two colour sources are made once, and the renderer asks each of them for its colour
        // on every paint.
        final PrimaryColorSource created = new PrimaryColorSource(this);
        final SecondaryColorSource dropped = new SecondaryColorSource(this);
        table.getColumnModel().getColumn(3).setCellRenderer(new DefaultTableCellRenderer()
        {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int column)
            {
                // What only the source has is shown in the source's color, what only the target
                // has in the target's.
                Component c = super.getTableCellRendererComponent(t, value, selected, focus, row, column);
                SchemaSyncRow change = model.getRow(row);
                if (!selected)
                {
                    // A selected row keeps the selection background. An unselected row that is
                    // neither added nor deleted gets the table's background back, which the reused
                    // renderer needs.
                    c.setBackground(change.isAddedInDiff() ? created.getColor() : change.isDeletedInDiff() ? dropped.getColor() : t.getBackground());
                }
                return c;
            }
        });
        JSplitPane results = new JSplitPane(JSplitPane.VERTICAL_SPLIT, resultsPanel, new JScrollPane(details));
        results.setResizeWeight(0.5);
        JSplitPane main = new JSplitPane(JSplitPane.VERTICAL_SPLIT, sides, results);
        main.setResizeWeight(0.4);
        add(main, BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        // The options have a row of their own, so every button shows at the window's first size.
        JPanel south = new JPanel(new GridLayout(2, 1));
        south.add(getOptionsComponent());
        south.add(buttons);
        // Each button gets an ActionCommandListener on this controller; the command strings set
        // below are the ones handleCommand compares.
        for (JButton button : new JButton[] {compareButton, mapButton, scriptButton, summaryButton, deployButton})
        {
            buttons.add(button);
            button.addActionListener(new ActionCommandListener(this));
        }
        compareButton.setActionCommand(COMPARE);
        scriptButton.setActionCommand(SCRIPT);
        deployButton.setActionCommand(DEPLOY);
        summaryButton.setActionCommand(SUMMARY);
        mapButton.setActionCommand(MAP);
        add(south, BorderLayout.SOUTH);
        printOption.addItemListener(new OptionToggleListener(this));
        // The dependent option starts disabled. Its state is only set through
        // applyOptions(boolean[]), and setOptionsEnabled affects only the print option.
        dependentOption.setEnabled(false);
        // The listener skips adjusting events and the -1 of an empty selection. The row is stored
        // in currentSelection so that mapColumns can rebuild the details once its dialog closes.
        table.getSelectionModel().addListSelectionListener(e -> {
            int row = table.getSelectedRow();
            if (!e.getValueIsAdjusting() && row >= 0)
            {
                currentSelection = model.getRow(row);
                applySelection(currentSelection);
            }
        });
        // This runs last, so the buttons start enabled according to the trees' connections and the
        // missing compare result.
        refresh();
    }

    public final boolean isStandalone()
    {
        return standalone;
    }

    /**
     * Both sides without a server, their buttons reading "Choose Server...".
     */
    final void showSetup()
    {
        sourcePanel.update(false);
        targetPanel.update(false);
    }

    /**
     * Compare and deploy need a server on both sides.
     */
    public final void refresh()
    {
        // Compare needs both trees connected. Script and summary need a result. Deploy also needs
        // at least one deployed row, so a compare with nothing to deploy leaves it disabled.
        boolean connected = sourceTree.isConnected() && targetTree.isConnected();
        compareButton.setEnabled(connected);
        scriptButton.setEnabled(synchronization != null);
        summaryButton.setEnabled(synchronization != null);
        mapButton.setEnabled(tablesToMap);
        deployButton.setEnabled(synchronization != null && model.hasDeployedRows());
    }

    /**
     * Logs in to both registered servers, shows their schemas and compares them.
     */
    public final void compare(ConnectionInfo source, ConnectionInfo target, String sourceDatabase, String sourceSchema, String targetDatabase,
                              String targetSchema)
    {
        ServerNode sourceServer = new ServerNode(source);
        ServerNode targetServer = new ServerNode(target);
        // Each side gets its own ServerNode, which supplies its dialect and connection. runCompare
        // then does nothing unless both trees report that they are connected.
        sourcePanel.loadConnection(sourceServer.getDialect(), sourceServer.getConnection(), sourceDatabase, sourceSchema);
        targetPanel.loadConnection(targetServer.getDialect(), targetServer.getConnection(), targetDatabase, targetSchema);
        runCompare();
    }

    @Override
    public void setForceCompare(boolean force)
    {
        forceCompare = force;
    }

    @Override
    public boolean needsOptions()
    {
        return false;
    }

    @Override
    public JComponent getOptionsComponent()
    {
        // A new panel is built on every call. A Swing component has only one parent, so a second
        // call would move these check boxes out of the panel built earlier; the constructor calls
        // this once.
        JPanel options = new JPanel();
        options.add(printOption);
        options.add(dependentOption);
        JButton more = new JButton(Messages.get("SchemaComparePanel.options", "Options..."));
        more.addActionListener(new OptionsButtonListener(this));
        options.add(more);
        options.add(overwriteCheckBox);
        return options;
    }

    /**
     * Compares the picked tables of both sides, after an object picked on one side only is picked
     * on the other as well.
     */
    @Override
    public void runCompare()
    {
        // When either side is not connected, or a side's picks cannot be matched on the other
        // side, the method returns and the earlier result and table stay unchanged.
        if (!sourceTree.isConnected() || !targetTree.isConnected() || !selection.autoSelectBothSides())
        {
            return;
        }
        try
        {
            synchronization = SchemaSynchronization.compare(sourceTree.getConnectionSettings(), sourceTree.getConnection(), sourceTree.getDatabaseName(),
                sourceTree.getSchema(), targetTree.getConnectionSettings(), targetTree.getConnection(), targetTree.getDatabaseName(), targetTree.getSchema());
        }
        catch (SQLException e)
        {
            // On failure, the error is reported with the target's settings even when the source
            // side failed. The earlier synchronization stays, and forceCompare is not reset.
            new ErrorDisplayTask(null, targetTree.getConnectionSettings(), e).run();
            return;
        }
        // The force flag lasts only until the next compare that succeeds.
        forceCompare = false;
        for (SchemaSyncRow row : synchronization.getRows())
        {
            String table = tableOf(row);
            // A row of a table picked on neither side is left out; rows of no table stay in.
            row.setIgnored((selection.getSourceSide().isListed(table) || selection.getTargetSide().isListed(table))
                && !selection.getSourceSide().isSelected(table) && !selection.getTargetSide().isSelected(table));
        }
        // The old row objects are replaced, so the stored selection and the details text are
        // cleared with them.
        currentSelection = null;
        model.setRows(synchronization.getRows());
        tablesToMap = !synchronization.getTablesToMap().isEmpty();
        // The count covers deployed rows only; for example, 12 rows of which 3 are ignored would
        // read "9 differences" if every row that is not ignored is deployed.
        sourceLabel.setText(Messages.get("SchemaComparePanel.differences", "{0} differences", model.getDeployedRows().size()));
        details.setText("");
        refresh();
    }

    /**
     * Finds the table that a row belongs to, using the row's kind: constraints, trigger objects,
     * rule items and index rows give their table's name. Any other row gives its effective name,
     * so a table row gives its own name.
     */
    static String tableOf(SchemaSyncRow row)
    {
        if (row instanceof ConstraintSyncRow)
        {
            return ((ConstraintSyncRow) row).getTable().getName();
        }
        if (row instanceof TableObject)
        {
            return ((TableObject) row).getTrigger().tableName;
        }
        if (row instanceof RuleReviewItem)
        {
            return ((RuleReviewItem) row).getTableName();
        }
        return row instanceof IndexDiffRow ? ((IndexDiffRow) row).getTableName() : row.getEffectiveName();
    }

    /**
     * Shows the row's warnings and statements.
     */
    final void applySelection(SchemaSyncRow row)
    {
        StringBuilder text = new StringBuilder();
        if (row != null)
        {
            // The options are pushed into the synchronization before the scripts are built, so the
            // shown statements match the check boxes.
            applyOptions();
            for (SchemaSyncMessage message : row.getMessages())
            {
                text.append(message.getLevel()).append(": ").append(message.getSummary()).append('\n').append(message.getDetail()).append("\n\n");
            }
            // The order is drop, then create, then alter; a part that is null is left out, so a
            // row with only an alter shows just that statement.
            for (String part : new String[] {row.wrapDropStatement(row.buildDropScript()), row.wrapCreateStatement(row.buildCreateScript()),
                row.wrapAlterStatement(row.buildAlterScript())})
            {
                if (part != null)
                {
                    text.append(part).append('\n');
                }
            }
        }
        details.setText(text.toString());
        // Moving the caret to the start scrolls the details back to the top instead of leaving
        // them at the end of the new text.
        details.setCaretPosition(0);
    }

    final void setOptionsEnabled(boolean enabled)
    {
        printOption.setEnabled(enabled);
    }

    /**
     * Takes the options of the options dialog; the dependent option follows the print option first.
     */
    final void applyOptions(boolean[] options)
    {
        // Index 0 is the print option and index 1 is the dependent option, so the array needs at
        // least two entries.
        printOption.setSelected(options[0]);
        dependentOption.setSelected(options[1]);
    }

    private void applyOptions()
    {
        // This is called before every script, summary, deploy and details view, so the
        // synchronization always gets the current check-box states.
        synchronization.setPrintEnabled(printOption.isSelected());
        synchronization.setErrorHandling(dependentOption.isSelected());
    }

    @Override
    public void handleCommand(String command)
    {
        // Every command except COMPARE needs a finished compare and is ignored until one exists,
        // and an unknown command does nothing.
        if (COMPARE.equals(command))
        {
            runCompare();
        }
        else if (SCRIPT.equals(command) && synchronization != null)
        {
            applyOptions();
            details.setText(synchronization.getDeploymentScript());
            details.setCaretPosition(0);
        }
        else if (SUMMARY.equals(command) && synchronization != null)
        {
            applyOptions();
            JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), Messages.get("DeploymentPanel.title", "Deployment Summary"));
            dialog.getContentPane().add(new DeploymentPanel(synchronization));
            // This JDialog constructor makes a modeless dialog, so the summary stays open while
            // the main window is used.
            dialog.setSize(700, 500);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        }
        else if (MAP.equals(command) && synchronization != null)
        {
            mapColumns();
        }
        else if (DEPLOY.equals(command) && synchronization != null)
        {
            deploy();
        }
    }

    /**
     * The page that maps the target's unknown columns to source columns, so they are renamed
     * instead of dropped; OK takes the mapping once it is valid.
     */
    private void mapColumns()
    {
        // The dialog is application-modal, so setVisible below blocks until OK or Cancel disposes
        // it, and only then do the refresh steps run.
        final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), Messages.get("SchemaComparePanel.map.title", "Map Columns"),
            JDialog.ModalityType.APPLICATION_MODAL);
        final RenameColumnsPanel page = new RenameColumnsPanel(new SyncWizardModel(synchronization));
        // The page is filled before it is shown, so the grid opens with the synchronization's
        // tables to map.
        page.refresh();
        JButton ok = new JButton(Messages.get("SchemaComparePanel.map.ok", "OK"));
        JButton cancel = new JButton(Messages.get("SchemaComparePanel.map.cancel", "Cancel"));
        ok.addActionListener(e -> {
            // When validation fails, the dialog stays open so the mapping can be corrected; Cancel
            // closes it without validation.
            if (page.validatePage())
            {
                dialog.dispose();
            }
        });
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(page, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(600, 450);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        // After the dialog closes, the change table is redrawn and the selected row's details are
        // rebuilt, because the mapping can change the statements.
        model.fireTableDataChanged();
        if (currentSelection != null)
        {
            applySelection(currentSelection);
        }
    }

    /**
     * Runs the deployment script on the target after asking, then compares again.
     */
    private void deploy()
    {
        String title = Messages.get("SchemaComparePanel.deploy.title", "Deploy");
        // The prompt states the deployed-row count and the target schema, or the database name
        // when no schema is picked; declining leaves everything unchanged.
        if (!MessageDialogs.confirm(this, Messages.get("SchemaComparePanel.deploy.confirm",
            "Run the deployment script of {0} differences on the target {1}?", model.getDeployedRows().size(),
            targetTree.getSchema() == null ? targetTree.getDatabaseName() : targetTree.getSchema()), title))
        {
            return;
        }
        applyOptions();
        try
        {
            // The count returned by deploy is reported as the number of statements run.
            int count = synchronization.deploy(targetTree.getConnection());
            MessageDialogs.showMessageDialog(this, Messages.get("SchemaComparePanel.deploy.done", "{0} statements run.", count), title,
                JOptionPane.INFORMATION_MESSAGE);
        }
        catch (SQLException e)
        {
            // A failed deployment is reported, and control still goes on to compare again, because
            // some statements may already have run.
            new ErrorDisplayTask(null, targetTree.getConnectionSettings(), e).run();
        }
        // Comparing again after success or failure makes the table show what still differs on the
        // target.
        runCompare();
    }

    final void closeConnections()
    {
        // Both sides' connections are closed, the source first and then the target.
        sourceTree.closeConnection();
        targetTree.closeConnection();
    }
}
