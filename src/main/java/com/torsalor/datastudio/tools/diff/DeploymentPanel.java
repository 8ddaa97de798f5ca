/*
 * Builds a three-pane view of a schema synchronization: its review actions, the changed rows that
 * have a parent, dependents or users, and the row actions that carry a message. Each pane is a
 * HistoryTablePane over an anonymous table model that reads a list filled once in the constructor.
 * Later changes to the synchronization therefore show only in a newly built panel. The Report
 * button is handed the first two panes.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.HistoryTablePane;
import fuck.Messages;
import fuck.OptionBase;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.AbstractTableModel;

/**
 * What a deployment does: its review actions, one a line, the objects it affects with the
 * objects that reference them or that they reference, and the options of its rows with their
 * warnings; Report shows the first two as text.
 */
public class DeploymentPanel extends JPanel
{
    final HistoryTablePane deployedObjects;
    final HistoryTablePane affectedObjects;

    public DeploymentPanel(SchemaSynchronization synchronization)
    {
        super(new BorderLayout());
        // Each action is wrapped in a DescriptorNode, whose getValueAt supplies both cells of the
        // first pane.
        final List<DescriptorNode> actions = new ArrayList<DescriptorNode>();
        for (ReviewAction action : synchronization.getReviewActions())
        {
            actions.add(new DescriptorNode(action));
        }
        final List<SchemaSyncRow> affected = new ArrayList<SchemaSyncRow>();
        for (SchemaSyncRow row : synchronization.getChanges())
        {
            // Rows with no parent, dependents or users are left out; references runs here and
            // again for each column-3 cell.
            if (!references(row).isEmpty())
            {
                affected.add(row);
            }
        }
        deployedObjects = new HistoryTablePane(new AbstractTableModel()
        {
            @Override
            public int getRowCount()
            {
                return actions.size();
            }

            @Override
            public int getColumnCount()
            {
                return 2;
            }

            @Override
            public String getColumnName(int column)
            {
                // Column 0 is headed Action and any other index Object.
                return column == 0 ? Messages.get("DeploymentPanel.action", "Action") : Messages.get("DeploymentPanel.object", "Object");
            }

            @Override
            public Object getValueAt(int row, int column)
            {
                return actions.get(row).getValueAt(column);
            }
        });
        // Renderers are bound by column index, so they must match the order in which
        // DescriptorNode returns its values.
        deployedObjects.getMainTable().getColumnModel().getColumn(0).setCellRenderer(new DescriptionCellRenderer());
        deployedObjects.getMainTable().getColumnModel().getColumn(1).setCellRenderer(new IconDescriptionRenderer());
        affectedObjects = new HistoryTablePane(new AbstractTableModel()
        {
            @Override
            public int getRowCount()
            {
                return affected.size();
            }

            @Override
            public int getColumnCount()
            {
                return 4;
            }

            @Override
            public String getColumnName(int column)
            {
                // Column 0 has an empty header because it shows only the row's icon.
                return new String[] {"", Messages.get("DeploymentPanel.type", "Type"), Messages.get("DeploymentPanel.affected", "Affected Object"),
                    Messages.get("DeploymentPanel.references", "Referencing or Referenced Objects")}[column];
            }

            @Override
            public Object getValueAt(int row, int column)
            {
                SchemaSyncRow change = affected.get(row);
                switch (column)
                {
                    case 0:
                        return change.getIcon();
                    case 1:
                        return change.getObjectTypeLabel();
                    case 2:
                        return change.getDisplayQualifiedName();
                    // Column 3 rebuilds the reference list on every call and joins it, for example
                    // "Orders, Customers".
                    default:
                        return String.join(", ", references(change));
                }
            }
        });
        final List<OptionBase> options = new ArrayList<OptionBase>();
        for (SchemaSyncRow row : synchronization.getChanges())
        {
            for (OptionModel action : row.getActions())
            {
                // Each action with a message adds two lines, the option and its first child, so
                // three such actions give six lines.
                if (action.getMessage() != null)
                {
                    WarningsOption option = new WarningsOption(action);
                    options.add(option);
                    options.add(option.getChildAt(0));
                }
            }
        }
        HistoryTablePane optionsPane = new HistoryTablePane(new AbstractTableModel()
        {
            @Override
            public int getRowCount()
            {
                return options.size();
            }

            @Override
            public int getColumnCount()
            {
                return 2;
            }

            @Override
            public String getColumnName(int column)
            {
                return column == 0 ? Messages.get("DeploymentPanel.option", "Option") : Messages.get("DeploymentPanel.detail", "Detail");
            }

            @Override
            public Object getValueAt(int row, int column)
            {
                return options.get(row).getValueAt(column);
            }
        });
        JSplitPane lower = new JSplitPane(JSplitPane.VERTICAL_SPLIT, affectedObjects, optionsPane);
        // A weight of 0.5 shares extra height evenly; the lower split stacks affected objects over
        // options, beneath the actions.
        lower.setResizeWeight(0.5);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, deployedObjects, lower);
        split.setResizeWeight(0.5);
        add(split, BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        // The report reads the actions and affected panes only, not the options pane.
        buttons.add(new JButton(new DeploymentReportAction(this, Messages.get("DeploymentPanel.report", "Report"), deployedObjects, affectedObjects)));
        add(buttons, BorderLayout.SOUTH);
    }

    /**
     * The rows the change's row is the parent of or depends on, and the ones that use it.
     */
    static List<String> references(SchemaSyncRow row)
    {
        // Order is parent, then every dependent, then users; dependents are added without a
        // duplicate check.
        List<String> names = new ArrayList<String>();
        SchemaSyncRow parent = row.getParent();
        if (parent != null)
        {
            names.add(parent.getDisplayName());
        }
        for (SchemaSyncRow other : row.getDependents())
        {
            names.add(other.getDisplayName());
        }
        for (SchemaSyncRow other : row.getUsers())
        {
            // A user whose display name is already listed is skipped, so a row that is both a
            // dependent and a user appears once.
            if (!names.contains(other.getDisplayName()))
            {
                names.add(other.getDisplayName());
            }
        }
        return names;
    }
}
