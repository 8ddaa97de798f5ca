package fuck;

import com.torsalor.bistudio.ChartEditor;

/**
 * A submenu of the dashboard's worksheet menu: a check item for each field of the dashboard's
 * selected worksheet that can be shown on the dashboard, checked while it is; choosing it shows or
 * hides it. Disabled when there is none.
 */
abstract class FieldVisibilityMenu extends JideActionMenu {
    FieldVisibilityMenu(String text, ChartEditor window) {
        super(text);
        DashboardView view = window.getDashboardView();
        Worksheet sheet = view == null ? null : view.getSelectedSheet();
        if (sheet != null) {
            addItems(view, sheet);
        }
        setEnabled(getItemCount() > 0);
    }

    abstract void addItems(DashboardView view, Worksheet sheet);

    final void addItem(String text, boolean shown, Runnable toggle) {
        CheckBoxItem item = new CheckBoxItem(text, null, null, shown);
        item.addActionListener(e -> toggle.run());
        add(item);
    }
}
