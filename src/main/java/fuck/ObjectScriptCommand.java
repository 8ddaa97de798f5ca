package fuck;

import java.awt.event.ActionEvent;

/**
 * "Script CREATE to New Window" / "... to File" of a schema tree object's popup menu: the script of
 * the selected node goes into a new Query Analyzer window, or into a file the user picks.
 */
public final class ObjectScriptCommand extends ScriptAction {
    /** The kinds of objects whose popup menus offer their CREATE script. */
    public static final String[] TYPES = {"TABLE", "VIEW", "INDEX", "PROCEDURE", "FUNCTION", "TRIGGER", "EVENT"};
    /** The ALTER and DROP scripts their popup menus offer; a table's DROP to a new window is among its templates. */
    public static final String[] ALTER_DROP = {"SCRIPT_TABLE_ALTER_NEWWIN", "SCRIPT_TABLE_ALTER_FILEAS", "SCRIPT_TABLE_DROP_FILEAS",
            "SCRIPT_VIEW_ALTER_NEWWIN", "SCRIPT_VIEW_ALTER_FILEAS", "SCRIPT_VIEW_DROP_NEWWIN", "SCRIPT_VIEW_DROP_FILEAS"};

    public ObjectScriptCommand(String name) {
        super(name);
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        super.perform(context, event);
        if (scriptMode == NEW_WINDOW) {
            WindowOpener.openNewWindow(context, this.content, this._title, this.options);
        }
    }
}
