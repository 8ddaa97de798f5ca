/*
 * Edits a server audit specification in a single-tab dialog and turns the edits into a script. A
 * constructor, updateDialog or reload either makes a placeholder spec or loads a given one,
 * keeping originalSpec as the baseline and currentSpec as the working spec. It then builds the
 * General tab (name, server audit combo, enabled box and audit action grid) and fills it. Mode 3
 * leaves every input disabled, and mode 2 re-enables every input except the name. buildResult
 * reads the controls into a fresh spec, validates it, and returns a CREATE script in mode 1 or an
 * ALTER diff against originalSpec in mode 2, inside a ModelSource.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.torsalor.aquacore.open.rdbms.core.schema.script.AuditSpecScripter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class ServerAuditSpecDialog extends BaseTabDialog {

	// constants
	private static final String NEW = Messages.get("ServerAuditSpecDialog.NEW_SERVER_AUDIT_NAME", 
	                                               "<NEW_SERVER_AUDIT_SPECIFICATION_NAME>");
	private static final String NONE = Messages.get("ServerAuditSpecDialog.ComboBox-None", "<NONE>");
	// tabs
	private static final String[] tabTitles = {Messages.get("ServerAuditSpecDialog.TabTitle-General", 
	                                                        "General")}; 

  public static final String TITLE = Messages.get("ServerAuditSpecDialog.DialogTitle", "Server Audit Specification");

  /**
   * Both no-change outcomes of buildResult share this text: an unchanged edit, and a generated
   * script that trims to empty.
   */
  private static final String noChangesMessage = Messages.get("ServerAuditSpecDialog.Msg-NoChangesMade", "No changes have been made.");
  private static final String noChangesScript = Messages.get("ServerAuditSpecDialog.Msg-MadeNoChanges", "/* No changes have been made */");
	
	/**
	 * These arrays run parallel to tabTitles and are created by initNewSpec or loadSpec before
	 * initComponents; the tab getters index into them, so they must exist before those getters are
	 * called.
	 */
	private Icon[] tabIcons;
	private JPanel[] tabPanels;
  
	// panel(s)
  private JPanel auditActionsPanel; 
  JTable auditActionsTable;
  
  // controls
	private JTextField nameField;
  private JCheckBox enabledBox; 
  private JButton deleteButton;
	private ComboBoxField serverAuditCombo;
  // lists
  AuditActionModel auditActionsModel;
  // scrolls
  GridTablePanel auditActionsScroll;

  /**
   * Holds the spec as loaded, or a placeholder for a new one; buildResult compares against it, and
   * scriptAlter diffs from it.
   */
  private AuditSpec originalSpec;
  /**
   * Holds the working spec; buildResult replaces it with a new spec read from the controls.
   */
  private AuditSpec currentSpec;
	
  public ServerAuditSpecDialog(Frame parent, DatabaseDialect connSettings, Connection conn) {
    this(parent, connSettings, conn, true);
  }

  public ServerAuditSpecDialog(Frame parent, DatabaseDialect connSettings, Connection conn, AuditSpec spec, int mode) {
  	this(parent, connSettings, conn, spec, mode, true);
  }

  /**
   * With initNew false, no tabs or controls are built; updateDialog can build them later.
   */
  public ServerAuditSpecDialog(Frame parent, DatabaseDialect connSettings, Connection conn, boolean initNew) {
	  super(parent, TITLE, 525, 375, connSettings, conn, 1, true);
	  if (initNew) {
	    initNewSpec();
	  }
	}

  /**
   * With load false, nothing is built until reload(spec) is called.
   */
  public ServerAuditSpecDialog(Frame parent, 
		  	                       DatabaseDialect connSettings, 
		                         Connection conn, 
		                         AuditSpec spec, 
		                         int mode, 
		                         boolean load) {
	  super(parent, TITLE, 525, 375, connSettings, conn, mode, true);
    if (load) {
  	  loadSpec(spec);
    }
	}

	/**
	 * Both methods rebuild from scratch after resetDialog, so every control field is replaced
	 * rather than reused.
	 */
	public final void updateDialog() {
		resetDialog();
		initNewSpec();
	}

  public final void reload(AuditSpec spec) {
		resetDialog();
		loadSpec(spec);
	}
	
	/**
	 * The two specs start as separate placeholder instances named NEW, so reading the controls
	 * into currentSpec never touches originalSpec. The tab arrays must be created before
	 * initComponents, because initGeneralPanel adds its layout to tabPanels[0].
	 */
	private void initNewSpec() {
		originalSpec = new AuditSpec(NEW);
    currentSpec = new AuditSpec(NEW);
  	// create the panel components
    tabPanels = new JPanel[tabTitles.length];
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons = new Icon[tabTitles.length];
    tabIcons[0] = IconLoader.load("/app_actions/tab_general.png");
    // create the dialog's controls
    initComponents();
    // populate controls with current spec settings
    populateFields(currentSpec);
    // initialize the name field with placeholder name
		nameField.setText(NEW); // initial name for new audit specification
    // initialize panels
		initPanels();
	}

	/**
	 * originalSpec is the caller's own object; only currentSpec is a copy.
	 */
	private void loadSpec(AuditSpec spec) {
		originalSpec = spec;
    currentSpec = originalSpec.copy();
  	// create the panel components
    tabPanels = new JPanel[tabTitles.length];
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons = new Icon[tabTitles.length];
    tabIcons[0] = IconLoader.load("/app_actions/tab_general.png");
    // create the dialog's controls
    initComponents();
    // populate controls with current spec settings
    populateFields(originalSpec);
    // adjust display for current mode
    if (mode == 3) {
    	// view mode is read-only - disable all inputs
    	disableEditing();
    	
    } else if (mode == 2) {
    	// Edit mode first disables everything, then re-enables every input except nameField, so an
    	// existing spec keeps its name. Modes other than 2 and 3 leave every input enabled.
    	disableEditing(); 
    	// enable controls appropriate for edit-mode
    	serverAuditCombo.setEnabled(true);
	    enabledBox.setEnabled(true);
	    deleteButton.setEnabled(true);
	    auditActionsTable.setEnabled(true);
    }
    // initialize panels
    initPanels();
  }
	
  @Override
  public final void initComponents() {
  	// The General tab is filled before super.initComponents() runs, so tabPanels[0] already holds
  	// its controls when the base setup runs.
  	initGeneralPanel();    // content for the 'General' tab
    // initialize the dialog
  	super.initComponents();
  	initFocusOn(nameField);
  	setMinimumSize(525, 375);
  }
  
  public final void initGeneralPanel() {
    // Server Audit Specification name
    nameField = new JTextField();
  	// server audit dropdown
    serverAuditCombo = new ComboBoxField();
    enabledBox = new JCheckBox(Messages.get("ServerAuditSpecDialog.checkbox.enabled", "State Enabled"));
    // Server audits are listed from the connection each time the tab is built.
    ArrayList<ServerAuditInfo> serverAuditList = ServerAuditQueries.listServerAudits(_connSettings, _conn);
    // The blank first entry lets the combo show no choice; buildResult checks the selected value
    // with isBlank.
    serverAuditCombo.addItem("");
    for(ServerAuditInfo auditInfo : serverAuditList) {
      // Audits with a blank name are skipped, so the first entry remains the only blank item.
      if (ScriptUtils.isNotBlank(auditInfo._name)) {
        serverAuditCombo.addItem(auditInfo._name);
      }
    }
    
    // initialize the audit actions panel
    initAuditActionsPanel();

    // put this in a TableLayout (-2.0 = preferred size, -1.0 = fill)
    TableLayoutPanel layout = new TableLayoutPanel(
    	new double[] {-2.0, 
                    -2.0, 
                    -2.0,
                    -1.0
                    }, 
  		new double[] {-2.0, 
                    -2.0, 
                    -2.0,
                    -1.0},
  		10, 5);
  	layout.setBorder(new EmptyBorder(10, 10, 10, 10));
  	// Rows 0 to 3 match the four row sizes: the name, server audit and enabled box rows take their
  	// preferred height, and the actions panel in row 3 gets the fill row.
  	int row = 0;

  	// add all the appropriate controls to the main Panel
  	layout.add(0, row, new JLabel(Messages.get("ServerAuditSpecDialog.Label-ServerAuditSpecName", 
                                                "Audit Specification Name:")));
    // The name field and the server audit combo span columns 1 to 2, while the enabled box sits
    // only in column 1.
    layout.add(1, row, 2, row, nameField);
  	row++;

    layout.add(0, row, new JLabel(Messages.get("ServerAuditSpecDialog.Label-ServerAuditName", 
                                                "Server Audit Name:")));
  	layout.add(1, row, 2, row, serverAuditCombo);
  	row++;

    layout.add(1, row, 1, row, enabledBox);
  	row++;

    // The actions panel spans all four columns, 0 to 3, on the fill row.
    layout.add(0, row, 3, row, auditActionsPanel);
  	row++;

    tabPanels[0].add(layout, BorderLayout.CENTER);
  }

  private void initAuditActionsPanel() {
    auditActionsPanel = new JPanel();
    JPanel schemasPanel = new JPanel(new BorderLayout());
    schemasPanel.add(new JLabel(Messages.get("ServerAuditSpecDialog.Label-auditActions", 
                                              "Audit Actions")), BorderLayout.NORTH);
    // create a model for the table
    auditActionsModel = new AuditActionModel(mode);
    // The model receives the dialog mode and is made editable; in view mode, disableEditing
    // disables the table itself.
    auditActionsModel.setEditable(true);
    // hide the row-headers
    auditActionsModel.setRowHeaderVisible(false);
    // create the scroll for audit actions
    auditActionsScroll = GridTablePanel.create(auditActionsModel, false, auditActionsModel.getColumns());
    auditActionsTable = auditActionsScroll.getMainTable();
  	// add listener to handle CTRL + key combinations
  	TableKeyListener kl = new TableKeyListener(auditActionsTable, auditActionsScroll, auditActionsModel);
  	// One CTRL-key listener instance is attached to both the row-header table and the main table.
  	auditActionsScroll.getRowHeaderTable().addKeyListener(kl);
  	auditActionsTable.addKeyListener(kl);
  	// add listeners to handle typing and deletes
  	ActionRowKeyListener krl = new ActionRowKeyListener(auditActionsTable, auditActionsModel);
  	// A second listener on the main table handles typing and deletes, so each key event on that
  	// table reaches both listeners.
  	auditActionsTable.addKeyListener(krl);
    // Create a custom audit-action dropdown
    ComboBoxField auditActionComboBox = new ComboBoxField();
    auditActionComboBox.addItem("");
    for (String dbAction : AuditActionQueries.listActions(_connSettings)) {
    	auditActionComboBox.addItem(dbAction);
    }
    // Create a custom cell-editor for the dropdown
    ActionCellEditor actionCellEditor = new ActionCellEditor(auditActionsTable, auditActionComboBox);
    auditActionComboBox.addKeyListener(new AuditActionKeyListener(this, auditActionComboBox));
    // Set the action column to use the custom cell-editor
    auditActionsTable.getColumnModel().getColumn(0).setCellEditor(actionCellEditor);

    auditActionsScroll.getViewport().setBackground(Color.white);
    schemasPanel.add(auditActionsScroll, BorderLayout.CENTER);
    
    // create the 'Delete Action' button
    JPanel buttonPanel = new JPanel(new GridLayout(1, 3));
    buttonPanel.setBorder(new EmptyBorder(3, 0, 0, 0));
    // The two empty labels fill the first two of the three equal grid cells, which places the
    // delete button in the rightmost third of the row.
    for (int i = 0; i < 2; i++) {
    	buttonPanel.add(new JLabel(""));
    }
    deleteButton = new BrowseButton(Messages.get("ServerAuditSpecDialog.Button-AuditActionDelete", 
                                                 "Delete Action"));
    ActionListener deleteListener = new DeleteActionListener(this);
    deleteButton.addActionListener(deleteListener);
    buttonPanel.add(deleteButton);
    // add 'Delete Action' button to panel
    schemasPanel.add(buttonPanel, BorderLayout.SOUTH);
    schemasPanel.setPreferredSize(new Dimension(600, 300));
    schemasPanel.setMaximumSize(new Dimension(800, 600));
    
    // lay out the auditActionsPanel
    auditActionsPanel.setLayout(new BorderLayout());
    auditActionsPanel.add(schemasPanel, BorderLayout.CENTER);
    auditActionsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
    
  }

  private void disableEditing() {
  	// Disables all five inputs; in edit mode, loadSpec re-enables four of them.
  	nameField.setEnabled(false);
	  serverAuditCombo.setEnabled(false);
    enabledBox.setEnabled(false);
    deleteButton.setEnabled(false);
    auditActionsTable.setEnabled(false);
  }

  private void populateFields(AuditSpec spec) {
    if (spec == null) {
    	return;
    }
  	// update the selections based on the given spec
  	nameField.setText(spec._name);
	  serverAuditCombo.setSelectedItem(spec.serverAudit);
    enabledBox.setSelected(spec.enabled);
    // audit actions table
    auditActionsModel.setSpecs(originalSpec, currentSpec);
    // make sure first table row is selected 
    if (auditActionsModel.getRowCount() > 0) {
    	// A row is selected only when rows exist, because JTable throws on an out-of-range
    	// interval. The table is filled from originalSpec and currentSpec whichever spec was
    	// passed in.
    	auditActionsTable.setRowSelectionInterval(0, 0);
    }
  }
  
  private void readFields(AuditSpec spec) {
    // A null spec returns early. Otherwise, table editing is stopped before any field is read, so
    // an unfinished cell edit is ended before getActions reads the model.
    if (spec == null) {
    	return;
    }
    // stop table editing
    DialogUtils.stopEditing(auditActionsTable);
    // read name
    spec._name = nameField.getText();
	  spec.serverAudit = serverAuditCombo.getSelectedString();
    spec.enabled = enabledBox.isSelected();
    spec.actions = auditActionsModel.getActions(true);
  }

  @Override
  public final ModelSource buildResult() {
  	// first, build up the declared spec by walking all the tabs
  	currentSpec = new AuditSpec(nameField.getText());
  	// currentSpec is rebuilt from the controls on every call and replaces the copy made by
  	// loadSpec; originalSpec stays the baseline.
  	readFields(currentSpec);
  	
  	ModelSource da = new ModelSource();
  	String script = "";
  	int startLine = 0;
    int startCol = 0;
    // audit actions
    ArrayList added = auditActionsModel.getActions(true);
  	ArrayList removed = auditActionsModel.getRemovedActions(true);

    // edit mode
    if (mode == 2) {
      // see if anything has changed
      boolean nameChanged = ScriptUtils.differs(currentSpec.serverAudit, originalSpec.serverAudit, false, true);
      // In edit mode, the result is "no changes" only when the server audit and the enabled flag
      // are unchanged and both action lists are empty. This check runs before validation, so an
      // untouched spec is never validated. nameChanged compares the server audit values, not the
      // specification name.
      boolean spsChanged = ScriptUtils.differs(Boolean.valueOf(currentSpec.enabled), 
                                     Boolean.valueOf(originalSpec.enabled), false, true);

      // check to see if anything has changed from the original
      if (!nameChanged && !spsChanged && added.size() == 0 && removed.size() == 0) {
        da.resultType = 0;
        da.message = noChangesMessage;
        da.script = noChangesScript;
        da.line = startLine;
        da.focusComponent =  nameField;
        return da;
      }
    }
  	
    // check Server Audit Specification Name
  	if (currentSpec._name.length() == 0) {
  		// Each validation failure sets resultType 2, a message, a script comment and the control
  		// to focus, and the first failing check returns. For example, an empty name returns before
  		// the invalid-character check or the server audit check runs.
  		da.resultType = 2;
  		da.message = Messages.get("ServerAuditSpecDialog.Msg-ServerAuditSpecRequired", "You must specify a Server Audit Specification name.");
  		da.script = Messages.get("ServerAuditSpecDialog.Msg-RequiredServerAuditSpec", "/* Required: Server Audit Specification name */");
  		da.line = startLine;
  		da.focusComponent = nameField;
  		return da;
  	} else if (NameValidator.isInvalid(currentSpec._name)) {
  		da.resultType = 2;
  		da.message = Messages.get("ServerAuditSpecDialog.Msg-ServerAuditInvalidChars", "Server Audit Specification name has invalid characters.");
  		da.script = Messages.get("ServerAuditSpecDialog.Msg-InvalidCharsServerAudit", "/* Invalid: Server Audit Specification name has invalid characters */");
  		da.line = startLine;
  		da.focusComponent = nameField;
  		return da;
  	}

    // check audit name from combo
    if (ScriptUtils.isBlank(currentSpec.serverAudit)) {
      // A new spec whose combo still shows the blank first entry stops here, with focus on the
      // combo.
      da.resultType = 2;
      da.message = Messages.get("ServerAuditSpecDialog.Msg-ServerAuditRequired", "You must specify a Server Audit.");
      da.script = Messages.get("ServerAuditSpecDialog.Msg-RequiredServerAudit", "/* Required: Server Audit */");
      da.line = startLine;
      da.focusComponent = serverAuditCombo;
      return da;
    }
    
    final String NL = ScriptUtils.newLine();
  	// generate either a CREATE or an ALTER depending on whether we are creating or editing
  	if (mode == 1) {
  		script = AuditSpecScripter.scriptCreate(_connSettings, currentSpec, GO, CREATE, ALTER, true);
  	} else if (mode == 2) {
  		// Mode 2 diffs originalSpec against currentSpec using the added and removed action lists.
  		script = AuditSpecScripter.scriptAlter(_connSettings, originalSpec, currentSpec, added, removed, GO, CREATE, ALTER, true);
  		if (ScriptUtils.isNotBlank(script)) {
  			// GO is appended on its own line only when the ALTER script is non-blank, so an empty
  			// diff stays empty and falls through to the no-changes branch.
  			script = script + NL + GO + NL;
  		}
  	}
  	// Any mode other than 1 or 2 leaves script as "", so it also ends in the no-changes result
  	// with resultType 0.
  	if (script.trim().length() > 0) {
  		da.resultType = 1;
  		da.script = script;
  	} else {
  		da.resultType = 0;
  		da.message = noChangesMessage;
  		da.script = noChangesScript;
  		da.line = startLine;
  		da.focusComponent = nameField;
  	}
    // return the script and the error, if any
    return da;
  }

	@Override
	public final boolean isScriptOnly() {
		return false;
	}

	@Override
	public final boolean isReadOnly() {
		return false;
	}

	@Override
	public final int getTabCount() {
		return tabTitles.length;
	}

	@Override
	public final String getTabTitle(int idx) {
		return tabTitles[idx];
	}

	@Override
	public final JPanel getTabPanel(int idx) {
		// tabPanels and tabIcons are null until initNewSpec or loadSpec runs, for example after
		// construction with initNew false.
		return tabPanels[idx];
	}

	@Override
	public final Icon getTabIcon(int idx) {
		return tabIcons[idx];
	}

	@Override
	public final Icon getNewIcon() {
		return IconLoader.load("/app_actions_schema/menu_schema_server_audit_new.png");
	}

	@Override
	public final Icon getEditIcon() {
		return IconLoader.load("/app_actions_schema/menu_schema_server_audit_edit.png");
	}

  @Override
  public final String getDialogTitle() {
  	return TITLE;
  }
  
  @Override
  public final String getSpecName() {
  	// Reads the live text field, so the result includes unsaved edits rather than the value held
  	// in currentSpec.
  	return nameField.getText();
  }
  
}
