package com.torsalor.datastudio.mainframe;

import com.common.ui.tree.CTreePanel;
import com.common.ui.tree.CTree;
import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.filesystem.CTreeFileNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;
import com.common.ui.tree.filesystem.CTreeMountNode;

import fuck.TableTemplateAction;
import fuck.SimpleDockingFrameAction;
import fuck.ActionNode;
import fuck.MessageDialogs;
import fuck.ActionContext;
import fuck.AppLogger;
import fuck.TreeExecuteAction;
import fuck.EditorWindow;
import fuck.ShowEditorWindowAction;
import fuck.ServerRoleRevokeAction;
import fuck.SchemaDatabaseAuditSpecViewAction;
import fuck.TableTypePermissionsGrantAction;
import fuck.ThresholdCreateAction;
import fuck.MenuContext;
import fuck.OpenUrlAction;
import fuck.SchemaServerAuditToggleAction;
import fuck.RevokeScriptSequenceAction;
import fuck.NewRollbackSegmentAction;
import fuck.ScriptDocumentAction;
import fuck.DropFunctionAction;
import fuck.NewWindowCommand;
import fuck.RevokeFileAsCommand;
import fuck.DirectoryDiffAction;
import fuck.SchemaCompareAction;
import fuck.WindowFocusLastTabAction;
import fuck.ProjectionAlterAction;
import fuck.ServerAuditSpecAlterAction;
import fuck.ToolsScriptorAction;
import fuck.MountConnectionFolderAction;
import fuck.RegisterServerAction;
import com.torsalor.datastudio.options.OptionsAction;

import java.awt.event.ActionEvent;
import java.util.HashMap;

/**
 * Contains the action map. Menus and buttons dispatch their action events
 * through this class, which runs the action node registered under the
 * event's action command.
 */
public final class ActionHandler implements MenuContext
{
	/**
	 * This holds the action looked up by the most recent actionPerformed call. It is null when
	 * that lookup found nothing.
	 */
	private ActionNode currentAction = null;

	/**
	 * The action map, keyed by action name.
	 */
	private final HashMap<String, ActionNode> actions = new HashMap<String, ActionNode>(500);

	/**
	 * Logger.
	 */
	private static AppLogger log = AppLogger.getInstance();

    /**
     * This is null for a handler built with the no-arg constructor until setSource is called.
     */
    private ActionContext _source;
	/**
	 * Constructs the instance of the class
	 */
	public ActionHandler()
	{
		// Every handler builds its own fresh set of action objects here. The exception is any
		// object that register receives already made.
		registerActions();
	}

    /**
     * Constructs the instance of the class.
     * @param source - the action source
     */
    public ActionHandler(ActionContext source)
    {
        // The source is assigned before registration, but register does not read it, so actions
        // never capture it at construction.
        this._source = source;
        registerActions();
    }

    /**
     * Sets the given component as the source
     * @param source - The given component
     */
    @Override
    public final void setSource(ActionContext source)
    {
        // This affects later dispatches only. The registered actions are not rebuilt and keep no
        // copy of the old source.
        this._source = source;
    }

    /**
     * Gets the source if available.
     * @return The source component
     */
    @Override
    public final ActionContext getSource()
    {
        // This may return null for a handler made with the no-arg constructor and never given a
        // source.
        return _source;
    }
	/**
	 * Invokes appropriate action when user makes a selection in the menu or a
	 * toolbar button.
	 *
	 * @param e -
	 *            Action event
	 */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
        // Events without a command cannot be mapped to an action, so they are ignored without
        // logging.
        if (e == null)
            return;

		// The command string is used as the map key, so matching is exact and case-sensitive.
		String actionString = e.getActionCommand();
        if (actionString == null)
            return;

		try
		{
			// This block only decides whether to swap the command for its schema or script twin.
			// Any exception here is logged below, and the command is then dispatched as it
			// arrived. That includes the NullPointerException thrown when no source has been set.
			int treeid = this._source.getActiveTreeIndex();
			// A negative index means no tree is active, and the command is then dispatched
			// unchanged.
			if (treeid >= 0) {
                // The cast requires the panel to be a CTreePanel. Any other type throws
                // ClassCastException, which the catch below logs, and the command stays as it
                // arrived.
                CTreePanel rootNode = (CTreePanel) this._source.getTreePanel(treeid);
				CTree tree = rootNode.getTree();
				// selectedNode may be null. Every instanceof test below then fails, and in tree 0
				// the incoming command is kept.
				CTreeNode selectedNode = tree.getSelectedNode(e);
				
				// Modifies 'menuitem id' 's based on tree node selections
				
				if (actionString.equals("TREE_SCHEMA_NEW") || actionString.equals("TREE_SCRIPT_NEW")) {
					// Tree 0 chooses by node type. A selected node of a type not tested here
					// leaves the command as sent.
					if (treeid == 0) {
						if (selectedNode instanceof CTreeFolderNode) {
							actionString = "TREE_SCHEMA_NEW";
						} else if (selectedNode instanceof CTreeMountNode) {
							actionString = "TREE_SCHEMA_NEW";
						} else if (selectedNode instanceof CTreeFileNode) {
							actionString = "TREE_SCRIPT_NEW";
						}
					} else if (treeid == 1) {
						actionString = "TREE_SCRIPT_NEW";
					} 
				} 
				else if (actionString.equals("TREE_SCHEMA_DELETE") || actionString.equals("TREE_SCRIPT_DELETE")) {
					if (treeid == 0) {
						if (selectedNode instanceof CTreeFolderNode) {						
							actionString = "TREE_SCHEMA_DELETE";
						} else if (selectedNode instanceof CTreeMountNode) {
							actionString = "TREE_SCHEMA_DELETE";
						} else if (selectedNode instanceof CTreeFileNode) {
							actionString = "TREE_SCRIPT_DELETE";
						}						 
					}
					else if (treeid == 1) {
						actionString = "TREE_SCRIPT_DELETE";
					}
				}					
			}
		}
		catch (Exception ex) {
			// The rewrite assignments run only after every call that can throw, so after a failure
			// actionString still holds the command from the event. Dispatch below then goes ahead
			// with that command.
			log.error("Failed to do a action convertion from tree",ex);
		}
		
		try
		{
			
			// The lookup result is stored even when it is null. After an unknown command,
			// currentAction no longer refers to the action that ran before.
			this.currentAction = this.actions.get(actionString);
			if (this.currentAction != null) {
				// Logging happens after the rewrite, so the log shows the command actually
				// dispatched rather than the one the event carried.
				log.info(actionString);
				// Each action receives the current source, this handler as its MenuContext, and
				// the original event at run time. Actions are not bound to a source when
				// constructed, so a setSource call takes effect on the next dispatch.
				this.currentAction.execute(this._source, this,e);
			}else {
				// An unknown command is only logged at info level; the user sees nothing.
				log.info("action not found "+actionString);
			}
		}
		catch (Exception ee)
		{
			// Only Exception subclasses are reported here, and an Error thrown by an action
			// propagates to the caller. When no source has been set, the dialog is given null as
			// its source.
			MessageDialogs.showException(_source, ee);
		}
	}

	/**
	 * Adds action node to the action map.
	 *
	 * @param act - the action node, stored under its name
	 */
	protected final void register(ActionNode act)
	{
		// A name already in the map is silently replaced, so of two actions with the same name
		// only the later one is reachable. A null act throws NullPointerException. A null name is
		// accepted, because HashMap allows a null key.
		this.actions.put(act.getName(), act);
	}

	
	/** register all actions in the project **/
	private void registerActions()
	{ 
		// Order only matters when two actions report the same name, because the later one wins.
		register(new TreeExecuteAction());
		// This entry is obtained through EditorWindow.getInstance() instead of being constructed
		// here like the other entries. Whether handlers share it depends on that method.
		register(EditorWindow.getInstance());
		// These are four instances of one class. Each stays reachable only if its getName value
		// differs from the others; otherwise the last one registered replaces the earlier ones.
		register(new OpenUrlAction("TECHNICAL_SUPPORT", "http://www.vendor.example/support.html")); 
		register(new OpenUrlAction("ONLINE_DOCUMENTATION", "http://www.community.example/app/home/project/public/product/wikibook/Documentation19"));
		register(new OpenUrlAction("MAILING_LIST", "http://www.community.example/app/home/project/public/product/discussion"));   
		register(new OpenUrlAction("ANSWERS", "http://www.community.example/app/home/project/public/product/answer")); 
		register(new ShowEditorWindowAction());
		register(new DirectoryDiffAction());
		register(new SchemaCompareAction());
		register(new RevokeFileAsCommand());
		register(new ThresholdCreateAction());
		// the CREATE scripts the schema tree's popup menus offer (FUNCTION to a new window is NewWindowCommand)
		for (String type : fuck.ObjectScriptCommand.TYPES) {
			register(new fuck.ObjectScriptCommand("SCRIPT_" + type + "_CREATE_NEWWIN"));
			register(new fuck.ObjectScriptCommand("SCRIPT_" + type + "_CREATE_FILEAS"));
		}
		// and the ALTER and DROP scripts of tables and views (a table's DROP to a new window is TableTemplateAction, registered later)
		for (String command : fuck.ObjectScriptCommand.ALTER_DROP) {
			register(new fuck.ObjectScriptCommand(command));
		}
		register(new NewWindowCommand());
		for (String command : fuck.ScriptFileAction.COMMANDS) {
			register(new fuck.ScriptFileAction(command));
		}
		register(new fuck.UserPermissionsAction());
		register(new ScriptDocumentAction());
		register(new TableTypePermissionsGrantAction());
		register(new RevokeScriptSequenceAction());
		register(new ServerRoleRevokeAction()); 
		register(new DropFunctionAction());
		register(new SchemaServerAuditToggleAction());
		register(new SchemaDatabaseAuditSpecViewAction());
		register(new NewRollbackSegmentAction());
		register(new WindowFocusLastTabAction());
		register(new ProjectionAlterAction());
		register(new ServerAuditSpecAlterAction());
		register(new ToolsScriptorAction());
		register(new fuck.ToolsQueryBuilderAction());
		register(new OptionsAction());
		register(new fuck.ShellAction());
		for (fuck.WorkingCopyAction action : fuck.WorkingCopyAction.ACTIONS) {
			register(action);
		}
		register(new fuck.SshTerminalAction());
		register(new fuck.PerforceAction());
		register(new MountConnectionFolderAction());
		register(new RegisterServerAction());
		register(new fuck.DeleteServerAction());
		register(new SimpleDockingFrameAction());
		register(new fuck.SchemaServerAuditSpecNewAction());
		register(new fuck.SessionMonitorAction());
		register(new fuck.OpenFromDatabaseAction());
		register(new fuck.ServerAuditSpecsAction());
		for (String kind : TableTemplateAction.KINDS) {
			register(new TableTemplateAction(kind));
		}
		// the Edit, Query, Execute, Automate, Window and Help commands of the query window
		for (String command : fuck.EditClipboardAction.COMMANDS) register(new fuck.EditClipboardAction(command));
		for (String command : fuck.FindAction.COMMANDS) register(new fuck.FindAction(command));
		for (String command : fuck.TextMorphAction.COMMANDS) register(new fuck.TextMorphAction(command));
		for (String command : fuck.ExecuteMenuAction.COMMANDS) register(new fuck.ExecuteMenuAction(command));
		for (String command : fuck.TransactionAction.COMMANDS) register(new fuck.TransactionAction(command));
		for (String command : fuck.ConnectAllAction.COMMANDS) register(new fuck.ConnectAllAction(command));
		for (String command : fuck.AutoCompleteSettingAction.COMMANDS) register(new fuck.AutoCompleteSettingAction(command));
		for (String command : fuck.AutomateIntroduceAction.COMMANDS) register(new fuck.AutomateIntroduceAction(command));
		for (String command : fuck.AutomateCommentAction.COMMANDS) register(new fuck.AutomateCommentAction(command));
		for (String command : fuck.BeautifySqlAction.COMMANDS) register(new fuck.BeautifySqlAction(command));
		for (String command : fuck.WindowQueryAction.COMMANDS) register(new fuck.WindowQueryAction(command));
		register(new fuck.PasteFromHistoryAction());
		register(new fuck.QueryAnalyzerCloneAction());
		register(new fuck.AboutAction());
	}
}
