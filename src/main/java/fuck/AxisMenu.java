/*
 * Builds the context menu for one chart axis and carries out the chosen command against an
 * AxisModel. The constructor adds the edit, clear-range and format items, an optional axis option
 * item, a range item, a trend-line submenu and any reference line or band items. Each item created
 * here with this menu as its listener carries a command string. actionPerformed matches that
 * string and calls the matching model method. The model context is captured when the menu is built
 * and restored before each command runs.
 */
package fuck;

import com.torsalor.bistudio.model.ChartElement;
import com.torsalor.bistudio.model.ChartHost;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public final class AxisMenu extends ActionMenu implements ChartElement, ActionListener
{
    /**
     * Menu labels are looked up once, when the class loads, through localization keys, with the
     * English text as the fallback.
     */
    public static final String EDIT_AXIS_TEXT = Localizer.get("BIMenuAxis.MENU_EDIT_AXIS", "Edit Axis...");
    public static final String CLEAR_AXIS_RANGE_TEXT = Localizer.get("BIMenuAxis.MENU_CLEAR_AXIS_RANGE", "Clear Axis Range");
    public static final String FORMAT_AXIS_TEXT = Localizer.get("BIMenuAxis.MENU_FORMAT_AXIS", "Format...");
    public static final String EDIT_TREND_LINES_TEXT = Localizer.get("BIMenuAxis.MENU_ANALYSIS_SHOW_TREND_OPTIONS", "Edit Trend Lines...");
    public static final String DESCRIBE_TREND_MODEL_TEXT = Localizer.get("BIMenuAxis.MENU_ANALYSIS_SHOW_TREND_DETAILS", "Describe Trend Model...");
    public static final String SHOW_TREND_LINES_TEXT = Localizer.get("BIMenuAxis.MENU_ANALYSIS_SHOW_TREND_LINES", "Show Trend Lines");
    private AxisModel axisModel;
    /**
     * Captured at construction and written back into the model before each command, so the command
     * acts on the context the menu was built for.
     */
    private final Object context;
    /**
     * The three trend items are always created, but they are only added to the menu when the model
     * supports trend lines.
     */
    private CheckBoxItem trendLinesItem;
    private AxisAction trendOptionsItem;
    private AxisAction trendDetailsItem;
    private ActionMenu trendMenu;
    public ChartHost model;

    public AxisMenu(AxisModel axisModel, String title)
    {
        super(title);
        boolean trendsShown = false;
        this.axisModel = axisModel;
        context = axisModel != null
            ? axisModel.getContext()
            : null;
        // The command string passed here is the one actionPerformed compares against to choose the
        // model method.
        add(new AxisAction(EDIT_AXIS_TEXT, this, "BI_ACTION_COMMAND_EDIT_AXIS"));
        AxisAction clearAction = new AxisAction(CLEAR_AXIS_RANGE_TEXT, this, "BI_ACTION_COMMAND_CLEAR_AXIS_RANGE");
        add(clearAction);
        // Clearing is offered only when a range exists and is not fixed, e.g. a fixed range leaves
        // the item disabled.
        clearAction.setEnabled(this.axisModel.hasAxisRange() && !this.axisModel.isAxisRangeFixed());
        add(new AxisAction(FORMAT_AXIS_TEXT, this, "BI_ACTION_COMMAND_FORMAT_AXIS"));
        if (axisModel.hasAxisOption())
        {
            addSeparator();
            add(new AxisMenuItem(axisModel, axisModel.getAxisOption()));
        }
        addSeparator();
        add(new RangeMenuItem(axisModel, axisModel.getRangeMin(), axisModel.getRangeMax()));
        trendLinesItem = new CheckBoxItem(SHOW_TREND_LINES_TEXT, this, "BI_ACTION_SHOW_TREND_LINES");
        trendOptionsItem = new AxisAction(EDIT_TREND_LINES_TEXT, this, "BI_ACTION_SHOW_TREND_OPTIONS");
        trendDetailsItem = new AxisAction(DESCRIBE_TREND_MODEL_TEXT, this, "BI_ACTION_SHOW_TREND_DETAILS");
        // The check state and the enabling of the other trend items reflect the model as it was
        // when the menu was built; later toggles do not update this menu.
        if (axisModel.isTrendLinesShown())
        {
            trendLinesItem.setSelected(true);
            trendsShown = true;
        }
        trendMenu = new ActionMenu("Trend Lines");
        if (axisModel.supportsTrendLines())
        {
            add(trendMenu);
            trendMenu.add(trendLinesItem);
            trendMenu.add(trendOptionsItem);
            trendMenu.add(trendDetailsItem);
            // Options and details need trend lines to be showing, so both follow the check box's
            // initial state.
            trendOptionsItem.setEnabled(trendsShown);
            trendDetailsItem.setEnabled(trendsShown);
        }
        if (axisModel.supportsReferenceLines() || axisModel.supportsReferenceBands())
        {
            ReferenceMenuBuilder builder;
            // The builder supplies its own ready-made items, which are appended after the trend
            // submenu.
            for (JMenuItem item : (builder = new ReferenceMenuBuilder(axisModel, context)).getMenuItems())
                add(item);
        }
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // Commands are dropped while the model is inactive, and an unrecognised command falls
        // through with no effect.
        if (axisModel != null && axisModel.isActive())
        {
            // Restores the captured context first, so whichever model method runs next sees the
            // state this menu was opened for.
            axisModel.setContext(context);
            String actionCommand = event.getActionCommand();
            if ("BI_ACTION_COMMAND_EDIT_AXIS".equals(actionCommand))
            {
                axisModel.editAxis();
                return;
            }
            if ("BI_ACTION_COMMAND_CLEAR_AXIS_RANGE".equals(actionCommand))
            {
                axisModel.clearAxisRange();
                return;
            }
            if ("BI_ACTION_COMMAND_FORMAT_AXIS".equals(actionCommand))
            {
                axisModel.formatAxis();
                return;
            }
            if ("BI_ACTION_SHOW_TREND_LINES".equals(actionCommand))
            {
                axisModel.toggleTrendLines();
                return;
            }
            if ("BI_ACTION_SHOW_TREND_OPTIONS".equals(actionCommand))
            {
                axisModel.showTrendOptions();
                return;
            }
            if ("BI_ACTION_SHOW_TREND_DETAILS".equals(actionCommand))
            {
                axisModel.showTrendDetails();
                return;
            }
        }
    }
}
