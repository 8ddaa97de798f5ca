/*
 * Shows the settings dialog and, once the user confirms it, pushes the saved options into the
 * running subsystems. open blocks a second dialog through the static settingsDialog field and
 * switches off the Swing setting that makes a closing popup menu consume its click. It then shows
 * the dialog on the configurable groups and restores the popup setting in finally. The lookup
 * methods walk the configurable tree depth first, so a caller can preselect a page by its display
 * name or by a tilde-joined path of names.
 */
package com.torsalor.datastudio.options;

import com.torsalor.datastudio.mainframe.OptionsGroups;
import com.torsalor.datastudio.mainframe.PostSaveHandler;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import com.torsalor.datastudio.queryanalyzer.tableeditor.TableEditorTheme;
import com.intellij.ide.actions.ShowSettingsUtilImpl;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableGroup;
import com.intellij.openapi.ui.DialogWrapper;

import fuck.SshAgentSettings;
import fuck.Messages;
import fuck.Defaults;
import fuck.ArchiveDirectoryManager;
import fuck.ExcelExportSettings;
import fuck.Quiz;
import fuck.ApplicationInitializer;
import fuck.SessionManager;
import fuck.ProjectLocator;

import java.util.Deque;
import java.util.LinkedList;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public final class DatastudioPlatOptions {
    /**
     * Non-null only while open is running; finally clears it even when showing the dialog or
     * applying the settings throws.
     */
    private static DialogWrapper settingsDialog = null;

    public static void open(JFrame parent) {
        open(parent, null);
    }

    public static synchronized void open(JFrame parent, String initial_open) {
        // A call made while a dialog is already open returns at once without opening another one.
        if (settingsDialog != null) return;

        Object u = UIManager.get("PopupMenu.consumeEventOnClose");
        try {
            // Read before the dialog opens so that a change to the archive directory can be
            // detected after saving.
            String before = Quiz.getProperty("sqlhistory.archivedirectory", Defaults.DEFAULT_ARCHIVE_DIRECTORY);
            // Skipped when the value is already Boolean.FALSE; otherwise the original is kept
            // under a ".Original" key and replaced by FALSE while the dialog is shown.
            if (!Boolean.FALSE.equals(u)) {
                UIManager.put("PopupMenu.consumeEventOnClose.Original", u);
                UIManager.put("PopupMenu.consumeEventOnClose", Boolean.FALSE);
            }

            ConfigurableGroup config = OptionsGroups.groups[0];
            // Only the first group is searched for the page to preselect; a blank or unmatched
            // name gives null.
            Configurable initial = findConfigurable(config, initial_open);
            settingsDialog = ShowSettingsUtilImpl.getDialog(
                    ProjectLocator.getProjectManager().getDefaultProject(),
                    OptionsGroups.groups,
                    initial
            );
            settingsDialog.setTitle(Messages.get("DatastudioPlatOptions.title.options", "Options"));
            settingsDialog.show();

            // Nothing in this block runs if the dialog was cancelled.
            if (settingsDialog.isOK()) {
                ApplicationManagerEx.getApplicationEx().doNotSave(false);

                String after = Quiz.getProperty("sqlhistory.archivedirectory", Defaults.DEFAULT_ARCHIVE_DIRECTORY);
                // The archive directory is reloaded only when its setting really changed, for
                // example from the default to another path.
                if (!before.equals(after))
                    ArchiveDirectoryManager.reloadArchiveDirectory();

                ApplicationInitializer.initialize();
                QueryAnalyzerSettings.refresh();
                TableEditorTheme.updateColors();
                ExcelExportSettings.setMaxCellLength(Quiz.getInt("results.excel.max.length", 32767));
                SshAgentSettings.setUseKeyAgent(Quiz.getBoolean("ssh.term.key.agent", true));

                SessionManager.getInstance().applyOptions();

                // Registered handlers run last, after the built-in settings have been refreshed.
                for (PostSaveHandler handler : PostSaveHandler.getHandlers()) {
                    handler.afterSave();
                }
            }
        } finally {
            settingsDialog = null;
            if (!Boolean.FALSE.equals(u)) {
                UIManager.put("PopupMenu.consumeEventOnClose", u);
            }
        }
    }

    private static Configurable findConfigurable(ConfigurableGroup config, String search_parameters) {
        // A blank name skips the search, so the dialog opens with no page chosen.
        if (StringUtils.isBlank(search_parameters)) return null;

        for (Configurable child : config.getConfigurables()) {
            Configurable c = find(child, search_parameters);
            if (c != null) return c;
        }
        return null;
    }

    public static Configurable find(Configurable configureable, String search_parameters) {
        Deque<String> current_path = new LinkedList<String>();
        current_path.add(configureable.getDisplayName());
        return findInChildren(configureable, current_path, search_parameters);
    }

    public static Configurable findInChildren(Configurable configureable, Deque<String> current_path, String search_parameters) {
        if (configureable == null) return null;
        // Matches either the display name alone or the whole path from the root, so a child
        // "Colors" under "Editor" is found by "Colors" or by "Editor~Colors"; the first match in
        // depth-first order wins.
        if ((configureable.getDisplayName().equals(search_parameters)) || (StringUtils.join(current_path, "~").equals(search_parameters))) return configureable;
        if (configureable instanceof Configurable.Composite) {
            Configurable.Composite composite = (Configurable.Composite) configureable;
            Configurable[] children = composite.getConfigurables();
            if (children == null) return null;

            for (Configurable child : children) {
                current_path.add(child.getDisplayName());

                Configurable c = findInChildren(child, current_path, search_parameters);
                if (c != null) return c;

                // Pops the child's name after a failed search so the path again ends at this node
                // before the next sibling is tried.
                current_path.removeLast();
            }
        }
        return null;
    }
}
