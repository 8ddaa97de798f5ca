/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.actions.ShowSettingsUtilImpl (not served):
 * builds the settings dialog, a tree of the groups' pages on the left and the chosen page on the
 * right. OK applies every page that was opened and changed.
 */
package com.intellij.ide.actions;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableGroup;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ShowSettingsUtilImpl {

    public static DialogWrapper getDialog(Project project, ConfigurableGroup[] groups, Configurable initial) {
        // The project is not passed on, and the dialog's parent is whichever window is active; the
        // platform builds its settings dialog for the given project.
        return new SettingsDialog(groups, initial);
    }

    static final class SettingsDialog extends DialogWrapper {
        private final ConfigurableGroup[] groups;
        private final Configurable initial;
        private final Map<Configurable, JComponent> opened = new LinkedHashMap<>();
        private final JPanel pagePanel = new JPanel(new BorderLayout());
        private JTree tree;

        SettingsDialog(ConfigurableGroup[] groups, Configurable initial) {
            super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
            this.groups = groups;
            this.initial = initial;
            init();
        }

        @Override
        protected JComponent createCenterPanel() {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode();
            for (ConfigurableGroup group : groups) {
                DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group.getDisplayName());
                root.add(groupNode);
                addPages(groupNode, group.getConfigurables());
            }
            tree = new JTree(root);
            tree.setRootVisible(false);
            for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
            tree.addTreeSelectionListener(e -> {
                Object node = e.getPath().getLastPathComponent();
                Object page = ((DefaultMutableTreeNode) node).getUserObject();
                if (page instanceof Page) showPage(((Page) page).configurable);
            });
            JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), pagePanel);
            split.setPreferredSize(new Dimension(800, 550));
            split.setDividerLocation(220);
            selectInitial(root);
            return split;
        }

        private void addPages(DefaultMutableTreeNode parent, Configurable[] pages) {
            if (pages == null) return;
            for (Configurable page : pages) {
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(new Page(page));
                parent.add(node);
                if (page instanceof Configurable.Composite)
                    addPages(node, ((Configurable.Composite) page).getConfigurables());
            }
        }

        private void selectInitial(DefaultMutableTreeNode root) {
            for (java.util.Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements(); ) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                if (node.getUserObject() instanceof Page
                        && (initial == null || ((Page) node.getUserObject()).configurable == initial)) {
                    tree.setSelectionPath(new TreePath(node.getPath()));
                    return;
                }
            }
        }

        /** Shows a page, creating its component once and loading its values the first time. */
        void showPage(Configurable page) {
            JComponent component = opened.get(page);
            if (component == null) {
                component = page.createComponent();
                if (component == null) component = new JLabel(page.getDisplayName());
                page.reset();
                opened.put(page, component);
            }
            pagePanel.removeAll();
            pagePanel.add(component, BorderLayout.CENTER);
            pagePanel.revalidate();
            pagePanel.repaint();
        }

        @Override
        protected void doOKAction() {
            for (Configurable page : opened.keySet()) {
                if (page.isModified()) page.apply();
            }
            super.doOKAction();
        }
    }

    /** Tree entry of one page; shows the page's display name. */
    static final class Page {
        final Configurable configurable;

        Page(Configurable configurable) {
            this.configurable = configurable;
        }

        @Override
        public String toString() {
            return configurable.getDisplayName();
        }
    }
}
