/*
 * Static accessors read and write boolean display toggles through LicenseBase, each under a fixed
 * "show." key. Every getter supplies its own default for when that key has no stored value, and
 * each setter writes the same key its getter reads.
 */
package fuck;

public abstract class DisplayOptions extends NamedElement {
   public DisplayOptions(String name) {
      super(name);
   }

   /**
    * Defaults to false when nothing is stored; of all the getters, only the grid and DBMS output
    * toggles default to true.
    */
   public static boolean isShowText() {
      return LicenseBase.getBoolean("show.text", false);
   }

   public static boolean isShowGrid() {
      return LicenseBase.getBoolean("show.grid", true);
   }

   public static boolean isShowFormResults() {
      return LicenseBase.getBoolean("show.form.results", false);
   }

   public static boolean isShowPivotTable() {
      return LicenseBase.getBoolean("show.pivotTable", false);
   }

   public static boolean isShowTextHistory() {
      return LicenseBase.getBoolean("show.texthistory", false);
   }

   public static boolean isShowDbmsOutput() {
      return LicenseBase.getBoolean("show.dbms_output", true);
   }

   public static boolean isShowExecPlan() {
      return LicenseBase.getBoolean("show.execplan", false);
   }

   public static boolean isShowClientStats() {
      return LicenseBase.getBoolean("show.clientstats", false);
   }

   public static boolean isShowScriptDetails() {
      return LicenseBase.getBoolean("show.scriptdetails", false);
   }

   /**
    * Uses exactly the key string of isShowText; keys must match character for character, including
    * case such as pivotTable, for a setter to affect its getter.
    */
   public static void setShowText(boolean show) {
      LicenseBase.set("show.text", show);
   }

   public static void setShowGrid(boolean show) {
      LicenseBase.set("show.grid", show);
   }

   public static void setShowFormResults(boolean show) {
      LicenseBase.set("show.form.results", show);
   }

   public static void setShowPivotTable(boolean show) {
      LicenseBase.set("show.pivotTable", show);
   }

   public static void setShowTextHistory(boolean show) {
      LicenseBase.set("show.texthistory", show);
   }

   public static void setShowDbmsOutput(boolean show) {
      LicenseBase.set("show.dbms_output", show);
   }

   public static void setShowExecPlan(boolean show) {
      LicenseBase.set("show.execplan", show);
   }

   public static void setShowClientStats(boolean show) {
      LicenseBase.set("show.clientstats", show);
   }

   public static void setShowScriptDetails(boolean show) {
      LicenseBase.set("show.scriptdetails", show);
   }
}
