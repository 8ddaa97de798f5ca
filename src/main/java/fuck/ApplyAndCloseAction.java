/*
 * Swing action for a settings dialog button. It pushes the panel's display mode and style, its
 * filter and its four visibility flags through the panel's apply methods, then closes the dialog.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyAndCloseAction extends AbstractAction
{
  final SettingsDialog dialog;

  ApplyAndCloseAction(SettingsDialog paramSettingsDialog, String paramString)
  {
    super(paramString);
    this.dialog = paramSettingsDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    // Values are read from the panel's own fields when the button is clicked. close runs last, so
    // the dialog is dismissed only after all three apply calls have returned.
    this.dialog.settingsPanel.applyDisplaySettings(this.dialog.settingsPanel.displayMode, this.dialog.settingsPanel.displayStyle);
    this.dialog.settingsPanel.applyFilter(this.dialog.settingsPanel.filterSetting);
    this.dialog.settingsPanel.applyVisibility(this.dialog.settingsPanel.showTables, this.dialog.settingsPanel.showViews, this.dialog.settingsPanel.showProcedures, this.dialog.settingsPanel.showFunctions);
    this.dialog.close();
  }
}
