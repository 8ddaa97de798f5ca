/*
 * Dialog that lets the user pick a remote branch, enter a name for a new local branch and choose
 * whether the local branch tracks the remote one. The constructor fills the combo with every
 * remote branch from the GitBranchSource, preselects the one passed in and lays out the three
 * controls. commit reads the controls back and passes the selected ref name, the local name and
 * the upstream mode to createBranch, which hands them to a CheckoutRemoteBranchTask. The dialog
 * closes only after createBranch returns without throwing.
 */
package fuck;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jgit.api.CreateBranchCommand.SetupUpstreamMode;

/**
 * CheckoutRemoteBranchDialog
 */
public final class CheckoutRemoteBranchDialog extends BaseDialog
{
	/**
	 * OK
	 */
	public final NamedAction okAction = new OkAction(this, DialogButton.OK);
	/**
	 * Cancel
	 */
	public final NamedAction cancelAction = new CancelAction(this, DialogButton.CANCEL);

	/**
	 * branch source
	 */
	protected final GitBranchSource branchSource;
	/**
	 * owner
	 */
	protected DialogOwner owner;
	/**
	 * remote name
	 */
	protected String remoteName = null;
	/** remote combo */
	private JComboBox remoteCombo;
	/** local name */
	private JTextField localNameField;
	/** listener */
	RefListener listener;
	/** track check box */
	private JCheckBox trackCheckBox;

	
	/**
	 * @param owner owner
	 * @param branchSource branch source
	 * @param remoteRef remote ref
	 */
	public CheckoutRemoteBranchDialog(Window owner, GitBranchSource branchSource, GitBranch remoteRef)
	{
		super(owner, Messages.get("GitCheckoutRemoteBranchDialog.title.CheckoutRemoteBranch", "Checkout Remote Branch"), 500, 250);
		this.branchSource = branchSource;

		this.remoteCombo = new JComboBox();
		final RemoteBranchList remoteRefs = branchSource.getRemoteBranches();
		// Branches are matched by full name rather than by object identity, so the passed-in
		// remoteRef only needs to describe the same branch as one of the listed entries. If none
		// matches, the combo keeps its default selection.
		for (GitBranch ref : remoteRefs.getBranches())
		{
			this.remoteCombo.addItem(ref);
			if (remoteRef.getFullName().equals(ref.getFullName())) {
				this.remoteCombo.setSelectedItem(ref);
			}
		}
		// The local name starts as the short name of the passed-in branch, and the tracking box
		// starts checked.
		this.localNameField = new JTextField(remoteRef.getName());
		this.trackCheckBox = new JCheckBox(Messages.get("GitCheckoutRemoteBranchDialog.label.Local branch should track remote branch", "Local branch should track remote branch"), true);
		
		final TablePanel contentPanel = new TablePanel();
		contentPanel.setLayout(
				new double[] { -2.0, -1.0 }, 
				new double[] { -2.0, -2.0, -2.0 },
				10, 5);

		// The third row holds only the checkbox, in the second column, so it lines up under the
		// input fields.
		int row = 0;
		contentPanel.add(0, row, new JLabel(Messages.get("GitCheckoutDialog.label.Checkout Remote Branch", "Checkout Remote Branch")));
		contentPanel.add(1, row, this.remoteCombo);
		row++;
		contentPanel.add(0, row, new JLabel(Messages.get("GitCheckoutDialog.label.new Local Branch Name", "New Local Branch Name")));
		contentPanel.add(1, row, this.localNameField);
		row++;
		contentPanel.add(1, row, this.trackCheckBox);
		
		// dialog buttons
		setContent(contentPanel, 10, new Object[] { this.okAction, this.cancelAction });
		setOptimalSize();
		
		// ESC closes the dialog
		DialogUtils.registerKeyAction(getRootPane(), KeyEvent.VK_ESCAPE, this.cancelAction);
	}

	/**
	 * create branch
	 */
	protected final void commit()
	{
		// Any exception from reading the controls or from creating the branch is shown in an error
		// dialog titled with this dialog's title, and the dialog stays open.
		try {
			final Object remoteObj = this.remoteCombo.getSelectedItem();
			if ( remoteObj == null ) {
				err( Messages.get("GitCheckoutRemoteBranchDialog.err.no remote branch selected", "Please specify the remote branch name."), this.remoteCombo );
			}
			final GitBranch remoteRef = (GitBranch) remoteObj;
			// The task receives the ref's own name, taken from getRef(), not the full name used
			// when the combo was filled.
			final String remoteName = remoteRef.getRef().getName();
			String localName = this.localNameField.getText();
			if ( StringUtils.isBlank(localName) ) {
				err( Messages.get("GitCheckoutRemoteBranchDialog.err.no name", "Please specify the new local branch name."), this.localNameField );
			}
			// The checkbox maps to SetupUpstreamMode.TRACK when checked and NOTRACK when not.
			createBranch( remoteName, localName,
					(this.trackCheckBox.isSelected() ? SetupUpstreamMode.TRACK
							: SetupUpstreamMode.NOTRACK) );
			close();
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(this, getTitle(),e);
		}
	}

	/**
	 * create branch
	 * 
	 * @param remoteName remote name
	 * @param localName local name
	 * @param track track mode
	 */
	protected final void createBranch( final String remoteName, String localName, final SetupUpstreamMode track )
	{
		// The task receives the local name before the remote name, the reverse of this method's
		// parameter order, and uses the dialog's title.
		final CheckoutRemoteBranchTask task = new CheckoutRemoteBranchTask( this, this.branchSource.getRepository(), this.branchSource, this.getTitle(), localName, remoteName, track );
		task.start();
	}

	/**
	 * set listener
	 * @param listener listener
	 */
	public final void setListener(final RefListener listener) {
		this.listener = listener;
	}
}
