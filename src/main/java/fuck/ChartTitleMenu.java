/*
 * Popup menu for a chart title, with edit, reset and hide entries. configure builds three
 * AxisActions that use this menu as their listener, each carrying a command string.
 * actionPerformed switches on that string to call the matching deck operation, then marks the
 * deck's model modified after any command. The reset entry is disabled while the deck reports that
 * its title is still the default.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ChartTitleMenu extends ActionPopupMenu
  implements ActionListener
{
  private static final String editTitleLabel = Messages.get("BIMenuWorksheetDeckChartTitle.menu.edit.title", "Edit Title...");
  public static final String hideTitleLabel = Messages.get("BIMenuWorksheetDeckChartTitle.menu.hide.title", "Hide Title");

  private static final String resetTitleLabel = Messages.get("BIMenuWorksheetDeckChartTitle.menu.reset.title", "Reset Title");
  private static final String menuName = Messages.get("BIMenuWorksheetDeckChartTitle.menu", "Chart Title menu");
  private SheetView model;
  private WorksheetPanel deck;

  public ChartTitleMenu(WorksheetPanel paramWorksheetPanel)
  {
    // Uses the panel's own sheet as the model.
    this(paramWorksheetPanel.getSheet(), paramWorksheetPanel);
  }

  public ChartTitleMenu(SheetView paramSheetView, WorksheetPanel paramWorksheetPanel)
  {
    super(menuName);
    this.model = paramSheetView;
    this.deck = paramWorksheetPanel;

    // configure is called from the constructor, so model and deck must already be assigned,
    // because getDeck reads deck during configuration.
    configure();
  }

  protected final void configure()
  {
    AxisAction localAxisAction1 = new AxisAction(editTitleLabel, this, "BI_ACTION_EDIT_CHART_TITLE");
    AxisAction localAxisAction2 = new AxisAction(resetTitleLabel, this, "BI_ACTION_RESET_CHART_TITLE");
    AxisAction localAxisAction3 = new AxisAction(hideTitleLabel, this, "BI_ACTION_HIDE_CHART_TITLE");

    localAxisAction2.setEnabled(!getDeck().isTitleDefault());
    add(localAxisAction1);
    add(localAxisAction2);
    addSeparator();
    add(localAxisAction3);
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    // A command that matches no case still reaches the markModified call below.
    switch (paramActionEvent.getActionCommand())
    {
    case "BI_ACTION_EDIT_CHART_TITLE":
      editChartTitle();
      break;
    case "BI_ACTION_HIDE_CHART_TITLE":
      toggleTitleVisibility();
      break;
    case "BI_ACTION_RESET_CHART_TITLE":
      resetChartTitle();
    }
    this.deck.getModel().markModified();
  }

  protected final void editChartTitle()
  {
    getDeck().editTitle();
  }

  protected final void toggleTitleVisibility() {
    // For a worksheet the title is always hidden. For any other model, the selected dashboard
    // element's visibility is flipped, so the same entry can also show a hidden dashboard title
    // again. The else branch requires the model to be a DashboardView.
    if (this.model.isWorksheet())
    {
      getDeck().setTitleVisible(false, true);
    }
    else
    {
      DashboardView localDashboardView = (DashboardView)this.model;
      DashboardElement localDashboardElement = localDashboardView.getModel().getElement(localDashboardView.getModel().getSelectedElementId());

      localDashboardElement.setTitleVisible(!localDashboardElement.isTitleVisible(), true);
    }
  }

  protected final void resetChartTitle()
  {
    getDeck().resetTitle(true);
  }

  private WorksheetPanel getDeck()
  {
    return this.deck;
  }
}
