package fuck;

import com.common.ui.tree.BaseTreeNode;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The popup menus of the schema tree's nodes. Each item sends its command to the menu context
 * (the program's ActionHandler), which runs the action on the tree's selected node: an object's
 * menu scripts its CREATE into a new Query Analyzer window or to a file, a table's and a view's
 * also their ALTER, DROP and REVOKE (a sequence's its REVOKE), a function's also drops it; every menu refreshes (TREE_EXECUTE). The several factory spellings the nodes call all end here.
 */
public class PopupMenus {
    public static final String REFRESH = "TREE_EXECUTE";

    /** The menu of an object node; {@code type} is the object kind in the command names. */
    public static JPopupMenu createObjectMenu(BaseTreeNode node, MenuContext context, String type) {
        JPopupMenu menu = new JPopupMenu();
        if (type != null && !"USER".equals(type) && !"ROLE".equals(type)) {
            add(menu, context, Messages.get("PopupMenus.scriptCreateNewWindow", "Script CREATE to New Window"),
                    "SCRIPT_" + type + "_CREATE_NEWWIN");
            add(menu, context, Messages.get("PopupMenus.scriptCreateFile", "Script CREATE to File..."),
                    "SCRIPT_" + type + "_CREATE_FILEAS");
            if ("TABLE".equals(type)) {
                for (String kind : TableTemplateAction.KINDS) {
                    add(menu, context, Messages.get("PopupMenus.script" + kind, "Script " + kind + " to New Window"), "SCRIPT_TABLE_" + kind + "_NEWWIN");
                }
            }
            for (String command : ObjectScriptCommand.ALTER_DROP) {
                if (command.startsWith("SCRIPT_" + type + "_")) {
                    String op = ScriptAction.operation(command);
                    add(menu, context, command.endsWith("_FILEAS") ? Messages.get("PopupMenus.script" + op + "File", "Script " + op + " to File...")
                            : Messages.get("PopupMenus.script" + op + "NewWindow", "Script " + op + " to New Window"), command);
                }
            }
            // the privileges on a table or view, and on a sequence, are revoked by script
            String revoke = "SEQUENCE".equals(type) ? "SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_FILEAS"
                    : "TABLE".equals(type) || "VIEW".equals(type) ? "SCRIPT_MULTIPLE_OBJECTS_REVOKE_FILEAS" : null;
            if (revoke != null) {
                add(menu, context, Messages.get("PopupMenus.scriptREVOKEFile", "Script REVOKE to File..."), revoke);
            }
            menu.addSeparator();
            if ("FUNCTION".equals(type)) {
                add(menu, context, Messages.get("PopupMenus.drop", "Drop"), "SCHEMA_" + type + "_DROP");
                menu.addSeparator();
            }
        }
        if ("USER".equals(type) || "ROLE".equals(type)) {
            add(menu, context, Messages.get("PopupMenus.objectPrivileges", "Object Privileges..."), UserPermissionsAction.NAME);
            menu.addSeparator();
        }
        add(menu, context, Messages.get("PopupMenus.refresh", "Refresh"), REFRESH);
        return menu;
    }

    /** The menu of a folder (or of a server, database or schema node). */
    public static JPopupMenu createFolderMenu(BaseTreeNode node, MenuContext context) {
        return createObjectMenu(node, context, null);
    }

    private static void add(JPopupMenu menu, MenuContext context, String text, String command) {
        JMenuItem item = new JMenuItem(text);
        item.setActionCommand(command);
        if (context != null) {
            item.addActionListener(context);
        }
        menu.add(item);
    }

    /** The menu of a node: an object's menu when it has a script, else a folder's. */
    public static JPopupMenu createMenu(BaseTreeNode node, MenuContext context) {
        return createObjectMenu(node, context, ScriptGenerator.typeOf(node));
    }

    /** A node's menu under the menu id of its kind of object. */
    public static JPopupMenu createMenu(BaseTreeNode node, MenuContext context, String menuId, boolean... options) {
        return createObjectMenu(node, context, menuId);
    }

    public static JPopupMenu createMenu(BaseTreeNode node, MenuContext context, boolean... options) {
        return createMenu(node, context);
    }

    public static JPopupMenu createNodeMenu(BaseTreeNode node, MenuContext context, String menuId, boolean option) {
        return createObjectMenu(node, context, menuId);
    }

    public static JPopupMenu create(BaseTreeNode node, MenuContext context, String menuId) {
        return createObjectMenu(node, context, menuId);
    }

    public static JPopupMenu create(BaseTreeNode node, MenuContext context) {
        return createMenu(node, context);
    }

    public static JPopupMenu createIndexMenu(BaseTreeNode node, MenuContext context, boolean... options) {
        return createObjectMenu(node, context, "INDEX");
    }

    public static JPopupMenu createConstraintMenu(BaseTreeNode node, MenuContext context) {
        return createObjectMenu(node, context, "CONSTRAINT");
    }

    public static JPopupMenu createEventMenu(BaseTreeNode node, MenuContext context) {
        return createObjectMenu(node, context, "EVENT");
    }

    public static JPopupMenu build(BaseTreeNode node, MenuContext context, boolean... options) {
        return createMenu(node, context);
    }

    public static JPopupMenu buildMenu(BaseTreeNode node, MenuContext context) {
        return createMenu(node, context);
    }

    public static JPopupMenu createPopupMenu(BaseTreeNode node, MenuContext context, boolean option) {
        return createFolderMenu(node, context);
    }

    public static JPopupMenu createPopupMenu(BaseTreeNode node, MenuContext context) {
        return createFolderMenu(node, context);
    }

    public static JPopupMenu createListMenu(BaseTreeNode node, MenuContext context) {
        return createFolderMenu(node, context);
    }

    public static JPopupMenu createUserListMenu(BaseTreeNode node, MenuContext context) {
        return createFolderMenu(node, context);
    }

    public static JPopupMenu systemViewsMenu(BaseTreeNode node, MenuContext context) {
        return createFolderMenu(node, context);
    }

    public static JPopupMenu createTablesMenu(BaseTreeNode node, MenuContext context) {
        return createFolderMenu(node, context);
    }

    public static JPopupMenu createDatabaseLinksMenu(BaseTreeNode node, MenuContext context) {
        return createFolderMenu(node, context);
    }
}
