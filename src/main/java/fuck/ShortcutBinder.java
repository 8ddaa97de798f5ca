package fuck;

import com.torsalor.querybuilder.model.QBModel;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Manages query builder shortcut actions 'binding'.
 *
 */
final class ShortcutBinder
{
    /**
     * Registers specified shortcut on root pane of query builder UI.
     * 
     * Does nothing if shortcut does not have key stroke defined.
     * 
     * @param qb Query builder
     * @param shortcut Shortcut action definition.
     */
    public static void register(final QBModel qb, final QueryShortcut shortcut)
    {
        // With no key stroke nothing is bound.
        KeyStroke key = shortcut.getKeyStroke();
        if (key != null)
        {
            JFrame frame = qb.getQueryBuilderUI().getFrame();
            
            //Register key stroke action
            JRootPane rootPane = frame.getRootPane();
            String actionName = shortcutActionName(shortcut);
            
            // WHEN_IN_FOCUSED_WINDOW fires the shortcut from any component in the frame. Both maps
            // share one action name, so two shortcuts with the same unique name overwrite each
            // other.
            rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, actionName);
            rootPane.getActionMap().put(actionName, new QueryShortcutAction(qb, shortcut));
        }
    }
    
    /**
     * Removes shortcut action registration from root pane of query builder.
     * 
     * @param qb Query builder
     * @param shortcut Shortcut action definition.
     */
    public static void unregister(final QBModel qb, final QueryShortcut shortcut)
    {
        KeyStroke key = shortcut.getKeyStroke();
        JFrame frame = qb.getQueryBuilderUI().getFrame();

        //Unregister key stroke action
        JRootPane rootPane = frame.getRootPane();
        
        // With no key stroke there is nothing to remove.
        if (key != null)
        {
            //Remove action binding
            String actionName = shortcutActionName(shortcut);
            // The key binding is cleared only if it still points to this shortcut, so a key since
            // bound to another action keeps its binding.
            if (actionName.equals(rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(key)))
            {
                // Putting null removes the entry from the map.
                rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, null);
            }
            
            rootPane.getActionMap().put(actionName, null);
        }
    }
    
    /**
     * Builds a name such as "QB_SHORTCUT.<uniqueName>", used in both the input and the action map.
     */
    private static String shortcutActionName(final QueryShortcut shortcut)
    {
        StringBuilder b = new StringBuilder("QB_SHORTCUT.");
        b.append(shortcut.getUniqueName());
        return b.toString();
    }
}
