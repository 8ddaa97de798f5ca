package fuck;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The workbook's worksheets beside a dashboard; a double-click puts the sheet on the dashboard. */
public class WorksheetListPanel extends JPanel {
    private final DashboardPane pane;
    private final DefaultListModel<WorksheetEntry> entries = new DefaultListModel<>();
    private final JList<WorksheetEntry> list = new JList<>(entries);

    public WorksheetListPanel(DashboardPane pane) {
        super(new BorderLayout());
        this.pane = pane;
        add(new JLabel(Messages.get("WorksheetListPanel.title", "Sheets")), BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && getSelectedEntry() != null) {
                    pane.getView().addSheet(getSelectedEntry().getSheet());
                }
            }
        });
    }

    /** Lists the workbook's sheets as it is shown. */
    @Override
    public void addNotify() {
        super.addNotify();
        setSheets(pane.getSheetList());
    }

    public final JList<WorksheetEntry> getListComponent() {
        return list;
    }

    public final WorksheetEntry getSelectedEntry() {
        return list.getSelectedValue();
    }

    /** Selects the entry of the sheet with that name; none when no entry has it. */
    public final void selectEntry(String name) {
        list.clearSelection();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getName().equals(name)) {
                list.setSelectedIndex(i);
            }
        }
    }

    /** The dock the listed sheets are put in. */
    public final ItemContainer getDockManager() {
        return pane.getItemDockManager();
    }

    /** Lists the sheets, keeping the selected one selected. */
    final void setSheets(List<Worksheet> sheets) {
        WorksheetEntry selected = getSelectedEntry();
        entries.clear();
        for (Worksheet sheet : sheets) {
            entries.addElement(new WorksheetEntry(sheet));
        }
        selectEntry(selected == null ? null : selected.getName());
    }
}
