package fuck;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

/**
 * Base dialog that lists database objects for opening; subclasses supply refreshList to reload the
 * table.
 */
public abstract class OpenFromDbDialog extends BaseDialog{
  
  String allSchemasLabel = Messages.get("OpenFromDbDialog.ALL_SCHEMA", "<All Schemas>");
  
  // lists
  ObjectListModel objectList;
	JTable objectTable;
  private FilteredTablePanel tablePanel;
	private FilterField filterField;
  private JButton openButton;
  private JButton cancelButton = new BrowseButton(Messages.get("OpenFromDbDialog.Btn-Cancel", "&Cancel"));
	// combos
	ComboBoxField schemaCombo = new ComboBoxField();
  // database
  DatabaseDialect _connSettings;
  Connection _conn;
  String _database;
  private String _schema;
	String _type;
	// listeners
	Action openAction;
  // logging
  static AppLogger log = AppLogger.getInstance();
  
  public abstract void refreshList();

  public OpenFromDbDialog(Frame parent, 
  		                    DatabaseDialect connSettings, 
  		                    Connection conn, 
  		                    String database, 
  		                    String schema, 
  		                    String type) {
    super(parent, 
    		  Messages.get("OpenFromDbDialog.DialogTitle", "Open From Database"), 
    		  type == null ? 530 : 470, 350, false);
    _connSettings = connSettings;
    _conn = conn;
    _database = database;
    // 'schema' might be null
    _schema = schema;
    // 'type' might be null
    _type = type;
  	// The open action must exist before initComponents, which binds Enter to it and would
  	// otherwise bind a null action.
  	openAction = new OpenAction(this);
  	openButton = new BrowseButton(Messages.get("OpenFromDbDialog.Btn-Open", "&Open"), openAction);
    initComponents();
  }

	final void onCancel() {
	  dispose();
	}

  private void initComponents() {
  	// listen for 'Escape'
  	EscapeAction escAction = new EscapeAction(this, "ESC_CANCEL");
	  DialogUtils.bindKey(this.getRootPane(), KeyEvent.VK_ESCAPE, escAction);
	  DialogUtils.bindKey(this.getRootPane(), KeyEvent.VK_ENTER, openAction);
  
  	// create the objects table
    objectList = new ObjectListModel(_type == null);
    tablePanel = FilteredTablePanel.create(objectList, true, objectList.getColumns());
    objectTable = tablePanel.getMainTable();
    objectTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    objectTable.getTableHeader().setReorderingAllowed(false);
    filterField = tablePanel.getFilterField();
  	// restrict to a single interval selection
    objectTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
  	// handle keys typed in the table
  	ObjectTableKeyListener objectListener = new ObjectTableKeyListener(this);
  	objectTable.addKeyListener(objectListener);
    
    // GENERAL PANEL: create the UI controls
    JLabel schemaLabel = new JLabel(Messages.get("OpenFromDbDialog.Label-Schema", "Schema:"));
    FormPanel genPanel = new FormPanel();
  	// add the controls to the General panel
    genPanel.add(schemaLabel);
    genPanel.add(schemaCombo);
    genPanel.fill();
  	genPanel.add(filterField.getPanel());
  	// fill schema combo with schema names
    ArrayList<String> schList = DatabaseQueries.listSchemas(_connSettings, _conn, _database);
	  // add 'All Schemas'
    schList.add(0, allSchemasLabel);
	  schemaCombo.addItems(schList);
	  // The initial selection is made before the item listener is attached, so it does not trigger
	  // that listener.
	  if (_schema != null) {
		  // select current schema
		  schemaCombo.selectItem(_schema);
	  } else {
		  // select 'All Schemas'
		  schemaCombo.selectItem(allSchemasLabel);
	  }
  	// attach listener
  	schemaCombo.addItemListener(new ComboItemListener(this));
    // fill the objects list
  	if (_type == null) {
  		// add Functions and Procedures
		  ArrayList<DatabaseObject> funcList = null, procList = null;
		  List<DatabaseObject> objList = new ArrayList<>();
	  	// Each listing has its own try, so if procedures fail the functions still show, and the
	  	// reverse; failures are only logged.
	  	try {
	  		// Procedures are added before functions, which fixes their order in the table.
	  		procList = DatabaseObject.listObjects(false, "PROCEDURE", _database, _schema, 
		  		                                    _connSettings, _conn, false);
	  	} catch (Exception e) {
	  		log.logError(e);
	  	}
	  	if (procList != null)
	  		objList.addAll(procList);
	  	try {
	  		funcList = DatabaseObject.listObjects(false, "FUNCTION", _database, _schema, 
		  		                                    _connSettings, _conn, false);
	  	} catch (Exception e) {
	  		log.logError(e);
	  	}
	  	if (funcList != null)
	  		objList.addAll(funcList);
		  // update the table
	    objectList.setList(objList);
  	} else {
  		// add selected type of objects
		  try {
      // fill the objects list
        objectList.setList(
          DatabaseObject.listObjects(false, _type, _database, _schema, _connSettings, _conn, false));
      } catch (Exception e) {
          // If listing fails, setList is never called and the model keeps whatever list it started
          // with.
          log.logError(e);
      }
    }
  	// add listener to handle selections
    objectTable.getSelectionModel().addListSelectionListener(new ObjectSelectionListener(this));
	  // disable OPEN until something is selected
  	setOpenEnabled(false);

    // add Cancel action listener
  	cancelButton.addActionListener(new CancelAction(this));
    // add Open and Cancel buttons
    ButtonBar buttonBar = new ButtonBar(openButton, cancelButton);
    
    // assemble the final layout
    JPanel contentPanel = new JPanel(new BorderLayout(10, 10));
    contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
    contentPanel.add(genPanel, BorderLayout.NORTH);
    contentPanel.add(tablePanel, BorderLayout.CENTER);
    contentPanel.add(buttonBar, BorderLayout.SOUTH);
    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(contentPanel, BorderLayout.CENTER);
  
  }

  /**
   * returns the selected object spec
   */
  public final DatabaseObject getSelectedObject() {
  	int selectedRow = objectTable.getSelectedRow();
  	// The table row is a view index after filtering and is mapped back to the model index; a
  	// negative result means nothing usable is selected.
  	int actualRow = tablePanel.getActualRowAt(selectedRow);
    if (actualRow < 0) {
    	return null;
    }
    // Assumes every entry in the model list is a DatabaseObject.
    return (DatabaseObject)objectList.getList().get(actualRow);
  }
  
  /**
   * returns the index of the selected table row
   */
  public final int getSelectedRow() {
  	// This is the view index, not the model index, so it can differ from the row used by
  	// getSelectedObject while a filter is applied.
  	return objectTable.getSelectedRow();
  }

	public final void setOpenEnabled(boolean enabled) {
		openButton.setEnabled(enabled);
	}
	
}
