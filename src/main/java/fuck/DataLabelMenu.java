/*
 * Builds a chart context menu for one DataLabelTarget. The menu holds a submenu of three radio
 * items for the label mark type, a leader-line toggle and a reset-position command. Every item
 * reports to this menu's actionPerformed, which maps the action command string to a call on the
 * target. When the menu is built, its state mirrors the target: the radio item matching the
 * current mark type is selected, and the leader line is checked only if it is shown. When the
 * target's position is fixed, the leader-line item and the reset item are disabled. Item texts
 * come from the static block, with English fallbacks.
 */
package fuck;

import com.torsalor.bistudio.DataLabelTarget;
import com.torsalor.bistudio.model.ChartElement;
import com.torsalor.bistudio.model.label.BIDataLabelFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

public final class DataLabelMenu extends SubMenu implements ChartElement, ActionListener {

	public static final String showDataLabelText;
	public static final String automaticText;
	public static final String alwaysShowText;
	public static final String neverShowText;
	public static final String showLeaderLineText;
	public static final String resetPositionText;
	/**
	 * Assigned only in the constructor; every menu action is forwarded to this target.
	 */
	private DataLabelTarget labelFormat;

	public DataLabelMenu(final String text, final DataLabelTarget target) {
		super(text);
		this.labelFormat = target;
		final BIDataLabelFormat.MarkType markType = this.labelFormat.getMarkType();
		final SubMenu showDataLabelMenu = new SubMenu(DataLabelMenu.showDataLabelText);
		final JRadioButtonMenuItem automaticItem = new JRadioButtonMenuItem(DataLabelMenu.automaticText);
		automaticItem.setActionCommand("BI_ACTION_COMMAND_AUTOMATIC");
		showDataLabelMenu.add(automaticItem);
		final JRadioButtonMenuItem alwaysShowItem = new JRadioButtonMenuItem(DataLabelMenu.alwaysShowText);
		alwaysShowItem.setActionCommand("BI_ACTION_COMMAND_ALWAYS_SHOW");
		showDataLabelMenu.add(alwaysShowItem);
		final JRadioButtonMenuItem neverShowItem = new JRadioButtonMenuItem(DataLabelMenu.neverShowText);
		neverShowItem.setActionCommand("BI_ACTION_COMMAND_NEVER_SHOW");
		showDataLabelMenu.add(neverShowItem);
		// A mark type other than the three listed cases falls to default, which leaves no radio
		// item selected.
		switch (markType) {
		case AUTOMATIC: {
			automaticItem.setSelected(true);
			break;
		}
		case ALWAYS_SHOW: {
			alwaysShowItem.setSelected(true);
			break;
		}
		case NEVER_SHOW: {
			neverShowItem.setSelected(true);
			break;
		}
		default: {
			break;
		}
		}
		// setSelected does not fire action events, so the initial selection above never calls back
		// into actionPerformed and never changes the target.
		automaticItem.addActionListener(this);
		alwaysShowItem.addActionListener(this);
		neverShowItem.addActionListener(this);
		final JRadioButtonMenuItem jRadioButtonMenuItem = new JRadioButtonMenuItem(DataLabelMenu.showLeaderLineText);
		jRadioButtonMenuItem.setActionCommand("BI_ACTION_COMMAND_LEADER_LINE");
		jRadioButtonMenuItem.setSelected(!this.labelFormat.isFixedPosition() && this.labelFormat.isLeaderLineShown());
		jRadioButtonMenuItem.addActionListener(this);
		// Built with this menu and the reset command string; actionPerformed handles that string
		// by calling resetPosition on the target.
		final CommandMenuItem resetPositionItem = new CommandMenuItem(DataLabelMenu.resetPositionText, this, "BI_ACTION_COMMAND_RESET_POSITION");
		if (this.labelFormat.isFixedPosition()) {
			jRadioButtonMenuItem.setEnabled(false);
			resetPositionItem.setEnabled(false);
		}
		this.add(showDataLabelMenu);
		this.addSeparator();
		this.add(jRadioButtonMenuItem);
		this.addSeparator();
		this.add(resetPositionItem);
	}

	@Override
	public final void actionPerformed(final ActionEvent actionEvent) {
		if (this.labelFormat == null) {
			return;
		}
		// The cases match the command strings set in the constructor; any other command string
		// changes nothing.
		switch (actionEvent.getActionCommand()) {
		case "BI_ACTION_COMMAND_AUTOMATIC": {
			this.labelFormat.setMarkType(BIDataLabelFormat.MarkType.AUTOMATIC);
			break;
		}
		case "BI_ACTION_COMMAND_ALWAYS_SHOW": {
			this.labelFormat.setMarkType(BIDataLabelFormat.MarkType.ALWAYS_SHOW);
			break;
		}
		case "BI_ACTION_COMMAND_NEVER_SHOW": {
			this.labelFormat.setMarkType(BIDataLabelFormat.MarkType.NEVER_SHOW);
			break;
		}
		case "BI_ACTION_COMMAND_LEADER_LINE": {
			// The target flips its own leader-line state, so the item's checked state is not read
			// here.
			this.labelFormat.toggleLeaderLine();
			break;
		}
		case "BI_ACTION_COMMAND_RESET_POSITION": {
			this.labelFormat.resetPosition();
			break;
		}
		}
	}

	static {
		// Runs once when the class is initialized, so the texts are ready before any constructor
		// uses them.
		showDataLabelText = Messages.get("BIMenuLabel.MENU_SHOW_DATA_LABEL", "Show Data Label");
		automaticText = Messages.get("BIMenuLabel.MENU_TYPE_AUTOMATIC", "Automatic");
		alwaysShowText = Messages.get("BIMenuLabel.MENU_TYPE_ALWAYS_SHOW", "Always Show");
		neverShowText = Messages.get("BIMenuLabel.MENU_TYPE_NEVER_SHOW", "Never Show");
		showLeaderLineText = Messages.get("BIMenuLabel.MENU_SHOW_LEADER_LINE", "Show Leader Line");
		resetPositionText = Messages.get("BIMenuLabel.MENU_RESET_POSITION", "Reset Position");
	}
}
