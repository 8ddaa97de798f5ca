/*
 * Builds a pop-up menu for a worksheet panel on a dashboard and reacts to its choices. The
 * constructor stores the dashboard and then builds the items. Most items share this object as
 * their listener and carry a command string, and actionPerformed dispatches on that string to a
 * private handler. The legends, filters and parameters items are bound to the chart window
 * instead. The handlers reach the view, sheet and window by walking from the dashboard to its
 * page, then the page sheet, then its sheet context.
 */
package fuck;

import com.torsalor.bistudio.ChartEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Pop up menu used to interact with a worksheet panel
 * 
 */
public final class DashboardWorksheetMenu extends JideActionMenu implements ActionListener {

	/* Properties */

	// Actions
	public static final String menuGoTo = 
			Messages.get("BIMenuDashboardWorksheetPanel.MENU_DASHBOARD_WP_GO_TO", "&Go to Worksheet");
	public static final String menuDuplicate = 
			Messages.get("BIMenuDashboardWorksheetPanel.MENU_DASHBOARD_WP_DUPLICATE", "Duplicate Work&sheet");
	public static final String menuTitle = 
			Messages.get("BIMenuDashboardWorksheetPanel.MENU_DASHBOARD_WP_TITLE", "&Title");
	public static final String menuDeselect = 
			Messages.get("BIMenuDashboardWorksheetPanel.MENU_DASHBOARD_WP_DESELECT", "&Deselect");
	public static final String menuRemove = 
			Messages.get("BIMenuDashboardWorksheetPanel.MENU_DASHBOARD_WP_REMOVE", "&Remove from Dashboard");
	public static final String menuLegends = 
			Messages.get("BIMenuDashboardWorksheetPanel.MENU_DASHBOARD_WP_LEGENDS", "&Legends");
	public static final String menuFilters = 
			Messages.get("BIMenuDashboardWorksheetPanel.MENU_DASHBOARD_WP_FILTERS", "Quick &Filters");
	public static final String menuParameters = 
			Messages.get("BIMenuDashboardWorksheetPanel.MENU_DASHBOARD_WP_PARAMETERS", "&Parameters");
	public static final String menuDuplicatePivot = 
			Messages.get("BIMenuDashboardWorksheetPanel.MENU_DASHBOARD_WP_DUPLICATE_AS_PIVOT_GRID", "D&uplicate As Pivot Grid");

	// Dashboard
	private Dashboard dashboard;

	/* Constructors */
	public DashboardWorksheetMenu(Dashboard dashboard) {
		super("Worksheet Panel");
		this.dashboard = dashboard;
		// Building must come after the field is set, since canDuplicatePivot and the title check
		// box read the dashboard.
		buildMenu();
	}

	/* Accessor Methods */

	private void buildMenu() {
		AxisAction action;
		CheckBoxItem item;

		action = new AxisAction(menuGoTo, this, "BI_DASHBOARD_WP_GO_TO");
		add(action);

		action = new AxisAction(menuDuplicate, this, "BI_DASHBOARD_WP_DUPLICATE");
		add(action);

		action = new AxisAction(menuDuplicatePivot, this, "BI_DASHBOARD_WP_DUPLICATE_AS_PIVOT_GRID");
		// The enabled state is worked out once, when the menu is built, and is not looked at again
		// while the menu exists.
		action.setEnabled(canDuplicatePivot());
		add(action);

		addSeparator();

		// The check box starts in the state of the dashboard's title visibility; toggling it comes
		// back through actionPerformed as the title command.
		item = new CheckBoxItem(menuTitle, this, "BI_DASHBOARD_WP_TITLE", getDashboard().getTitleVisible());
		add(item);

		// These three actions are given the chart window, not this listener, so their clicks never
		// reach actionPerformed.
		add(new LegendsAction(menuLegends, getWindow()));
		add(new FiltersAction(menuFilters, getWindow()));
		add(new ParametersAction(menuParameters, getWindow()));

		addSeparator();

		action = new AxisAction(menuDeselect, this, "BI_DASHBOARD_WP_DESELECT");
		add(action);

		action = new AxisAction(menuRemove, this, "BI_DASHBOARD_WP_REMOVE");
		add(action);
	}

	/**
	 * @return the dashboard
	 */
	public final Dashboard getDashboard() {
		return this.dashboard;
	}

	public final DashboardPage getDashboardPage() {
		return getDashboard().getPage();
	}

	public final PageSheet getPageSheet() {
		return getDashboardPage().getSheet();
	}

	public final SheetView getSheetView() {
		return getPageSheet().getSheetView();
	}

	public final Worksheet getWorksheet() {
		return getDashboardPage().getWorksheet();
	}

	public final DashboardView getSheetContext() {
		return getPageSheet().getSheetContext();
	}

	public final ChartEditor getWindow() {
		return getSheetContext().getWindow();
	}

	/* Action Methods */
	/* (inherited Javadoc) */
	@Override
	public final void actionPerformed(ActionEvent event) {
		// Each command string here must match the one its item was given in buildMenu; a command
		// that matches none does nothing.
		String command = event.getActionCommand();
		if ("BI_DASHBOARD_WP_GO_TO".equals(command)) {
			goToWorksheet();
		} else if ("BI_DASHBOARD_WP_DUPLICATE".equals(command)) {
			duplicateWorksheet();
		} else if ("BI_DASHBOARD_WP_DUPLICATE_AS_PIVOT_GRID".equals(command)) {
			duplicateAsPivotGrid();
		} else if ("BI_DASHBOARD_WP_TITLE".equals(command)) {
			// The source is cast to CheckBoxItem, which holds only because the title item is the
			// only check box carrying this command.
			updateTitle((CheckBoxItem) event.getSource());
		} else if ("BI_DASHBOARD_WP_DESELECT".equals(command)) {
			deselectAll();
		} else if ("BI_DASHBOARD_WP_REMOVE".equals(command)) {
			removeFromDashboard();
		}
	}

	/* Boolean Methods */
	private boolean canDuplicatePivot() {
		// Gives true only when the dashboard has a worksheet that is not deleted and is not both
		// pivotable and writable; for example, a pivotable read-only sheet gives true and a
		// pivotable writable one gives false.
		if (dashboard.getWorksheet() != null
				&& !dashboard.getWorksheet().isDeleted()) {
			if (dashboard.getWorksheet().getSettings().isPivotable()
					&& !dashboard.getWorksheet().getSettings().isReadOnly()) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	private void duplicateAsPivotGrid() {
		// Takes the worksheet from the dashboard itself, while duplicateWorksheet takes it from
		// the dashboard page.
		this.dashboard.getWorksheet().getActions().duplicatePivot(dashboard.getWorksheet());
	}

	/* Action Methods */
	/**
	 * Clear the sheet selection
	 */
	private void clearSheetSelection() {
		getSheetView().clearModel();
	}

	/**
	 * Go to the worksheet
	 */
	private void goToWorksheet() {
		getDashboard().navigateTo();
	}

	/**
	 * Duplicate the worksheet
	 */
	private void duplicateWorksheet() {
		// The sheet view model is cleared before the duplicate is made.
		clearSheetSelection();
		final Worksheet sheet = getWorksheet();
		sheet.getActions().duplicate(sheet);
	}

	/**
	 * Deselect the worksheet
	 */
	private void deselectAll() {
		getSheetView().clearSelection();
	}

	/**
	 * Remove the worksheet from dashboard
	 */
	private void removeFromDashboard() {
		getPageSheet().removeFrom(getDashboardPage());
	}

	/**
	 * Update the title
	 * @param item
	 */
	private void updateTitle(CheckBoxItem item) {
		getDashboard().setTitleShown(item.isSelected());
	}
}
