/*
 * Gives static access to general UI options: tab colours for a database dialect, history and
 * console line limits, and the editor popup size. Each value is read from or written to
 * application settings with a fixed default.
 */
package com.torsalor.datastudio.options;

import fuck.AppSettings;
import fuck.Defaults;
import fuck.Quiz;
import fuck.EditorIndentUtil;
import fuck.DatabaseDialect;

import java.awt.Color;

public final class GeneralOptions {
  public static void setAntiAliasedText(boolean b) {
    EditorIndentUtil.setAntiAliased("", b);
  }

  /**
   * A colour set on the dialect wins. Otherwise the environment name must exactly match
   * "Production", "Development" or "Test" to get its configured colour, so "production", any other
   * name or a null dialect gives null.
   */
  public static Color getTabColor(DatabaseDialect dialect) {
    if (dialect != null) {
      Color color = dialect.getTabColor();
      if (color != null)
        return color;

      String type = dialect.getEnvironment();
      if ("Production".equals(type))
        return Quiz.getColor("highlight.production.tab", Defaults.PRODUCTION_TAB_COLOR);
      if ("Development".equals(type))
        return Quiz.getColor("highlight.development.tab", Defaults.DEVELOPMENT_TAB_COLOR);
      if ("Test".equals(type))
        return Quiz.getColor("highlight.test.tab", Defaults.TEST_TAB_COLOR);
    }

    return null;
  }

  /**
   * Each line limit falls back to 3000 when no value is stored.
   */
  public static int getHistoryMessageLines() {
    return AppSettings.getInt("history.messagelines", 3000);
  }

  public static int getHistoryTextLines() {
    return AppSettings.getInt("history.textlines", 3000);
  }

  public static int getAquaConsoleLines() {
    return AppSettings.getInt("aquascript.maxConsole", 3000);
  }

  /**
   * The popup defaults to 500 by 350, and the setters store a new size under the same keys the
   * getters read.
   */
  public static int getGeneralEditorPopupWidth() {
    return AppSettings.getInt("editor.popup.width", 500);
  }

  public static void setGeneralEditorPopupWidth(int maxPopUpDialogWidth) {
    AppSettings.setProperty("editor.popup.width", maxPopUpDialogWidth);
  }

  public static int getGeneralEditorPopupHeight() {
    return AppSettings.getInt("editor.popup.height", 350);
  }

  public static void setGeneralEditorPopupHeight(int maxPopUpDialogHeight) {
    AppSettings.setProperty("editor.popup.height", maxPopUpDialogHeight);
  }
}
