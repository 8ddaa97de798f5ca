/*
 * Builds a merge dialog with text fields for an end tag and a start tag, each with a Browse
 * button, plus a dry-run checkbox. When executed, it hands both tags and the dry-run flag to the
 * CvsManager's merge. On a dry run the dialog itself is also passed to merge, and close only hides
 * it so it stays usable; otherwise merge gets null and close runs the normal close.
 */
package fuck;

import com.common.ui.util.BaseDialog;

import info.clearthought.layout.TableLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public final class CvsMergeDialog extends BaseDialog {
	CvsManager mergeHandler;
	protected JTextField endTagField;
	JTextField startTagField;
	private JCheckBox dryRunCheckBox;

	public CvsMergeDialog(final CvsManager mergeHandler) {
		super(mergeHandler.getWindow(), 700, 200);
		this.mergeHandler = mergeHandler;
		final TableLayout layout;
		(layout = new TableLayout(new double[] { -2.0, -2.0, -1.0, -2.0 }, new double[] { -2.0, -2.0, -2.0, -1.0 })).setHGap(6);
		layout.setVGap(6);
		final JPanel panel;
		(panel = new JPanel(layout)).setBorder(new EmptyBorder(10, 10, 10, 10));
		final String s = Localization.get("CvsMergeDialog.buttonBrowse", "Browse");
		this.startTagField = new JTextField();
		final BrowseButton browseButton = new BrowseButton(new StartTagBrowseAction(this, s));
		this.endTagField = new JTextField();
		final BrowseButton browseButton2 = new BrowseButton(new EndTagBrowseAction(this, s));
		this.dryRunCheckBox = new JCheckBox(Localization.get("CvsMergeDialog.checkboxDry", "Dry run: do not alter the working copy files"));
		panel.add(new JLabel(Localization.get("CvsMergeDialog.end", "Branch or version to be merged (end tag):")), "0,0");
		// The field spans columns 1 and 2, so it widens with the fill column while the label and
		// button keep their preferred widths.
		panel.add(this.endTagField, "1,0,2,0");
		panel.add(browseButton2, "3,0");
		panel.add(new JLabel(Localization.get("CvsMergeDialog.start", "Common base version (start tag):")), "0,1");
		panel.add(this.startTagField, "1,1,2,1");
		panel.add(browseButton, "3,1");
		// The checkbox spans columns 1 to 3, under the fields and buttons, and leaves the label
		// column empty.
		panel.add(this.dryRunCheckBox, "1,2,3,2");
		this.setContent(panel);
		// FocusRequestTask is queued with invokeLater, so it runs after the events already pending
		// at construction time.
		SwingUtilities.invokeLater(new FocusRequestTask(this));
	}

	@Override
	public final String getTitle() {
		return Localization.get("CvsMergeDialog.title", "Merge");
	}

	public final boolean isDryRun() {
		return this.dryRunCheckBox.isSelected();
	}

	// on a dry run the dialog is only hidden, since it is handed to the merge
	@Override
	public final void close() {
		if (this.isDryRun()) {
			this.setVisible(false);
			return;
		}
		super.close();
	}

	@Override
	public final boolean execute() {
		// The end tag comes before the start tag in this call, the reverse of the order in which
		// the fields are created.
		this.mergeHandler.merge(this.isDryRun() ? this : null, this.endTagField.getText(), this.startTagField.getText(), this.isDryRun());
		return true;
	}
}
