/*
 * Builds a non-floating toolbar from a fixed list of six actions, each shown as a button with the
 * action's icon and description as its tooltip. Clicking a button sends the action to the action
 * manager with a freshly made event instead of calling the action directly.
 */
package fuck;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ex.ActionManagerEx;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * The main toolbar: a button for each of the program's toolbar actions, run through the action
 * manager.
 */
public final class MainToolBar extends JToolBar {
    /**
     * Private, so toolbars are made only through create.
     */
    private MainToolBar() {
        setFloatable(false);
    }

    public static JComponent create(ActionManagerEx actionManager) {
        MainToolBar toolBar = new MainToolBar();
        AnAction[] actions = { new ParseMenuAction(), new ExecuteCurrentAction(), new AutoCompleteAction(),
                new DbaParametersAction(), new DbaSecurityAction(), new MenuDbaStorageAction() };
        for (AnAction action : actions) {
            Presentation template = action.getTemplatePresentation();
            JButton button = new JButton(template.getIcon());
            button.setToolTipText(template.getDescription());
            // The action's text becomes the component name rather than a label, so the button
            // shows only the icon.
            button.setName(template.getText());
            button.addActionListener(e -> {
                // Each click gets a new Presentation that carries just the text. The data context
                // lambda answers null for every key.
                Presentation presentation = new Presentation();
                presentation.setText(template.getText());
                actionManager.tryToExecute(action, new AnActionEvent(id -> null, presentation));
            });
            toolBar.add(button);
        }
        return toolBar;
    }
}
