/*
 * Carries one synchronization row and the values a script builder reads for it: the formatted
 * name, the change label, tag and script, a forced flag and the separator after each statement.
 * The quote characters come from the Quoter passed in, read once at construction. Every other
 * field starts as null or false and keeps that value until its setter is called.
 */
package fuck;

import com.torsalor.datastudio.tools.diff.SchemaSyncRow;

/**
 * What a script builder needs of one synchronization row: its quotes, the names the row gives, and
 * the separator written after each statement.
 */
public class SyncData extends Quoter {
    private String formattedName;
    private String changeLabel;
    private String changeTag;
    private String changeScript;
    private boolean forced;
    private SchemaSyncRow row;
    private String statementSeparator;

    public SyncData(Quoter context) {
        // Only the open and close quotes are taken from the context, and later changes to it are
        // not seen here.
        super(context.getOpenQuote(), context.getCloseQuote());
    }

    public String getFormattedName() {
        return formattedName;
    }

    public void setFormattedName(String formattedName) {
        this.formattedName = formattedName;
    }

    /**
     * The schema the statements are written for.
     */
    public String getChangeLabel() {
        return changeLabel;
    }

    public void setChangeLabel(String changeLabel) {
        this.changeLabel = changeLabel;
    }

    public String getChangeTag() {
        return changeTag;
    }

    public void setChangeTag(String changeTag) {
        this.changeTag = changeTag;
    }

    public String getChangeScript() {
        return changeScript;
    }

    public void setChangeScript(String changeScript) {
        this.changeScript = changeScript;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public SchemaSyncRow getRow() {
        return row;
    }

    public void setRow(SchemaSyncRow row) {
        this.row = row;
    }

    public String getStatementSeparator() {
        return statementSeparator;
    }

    public void setStatementSeparator(String statementSeparator) {
        this.statementSeparator = statementSeparator;
    }
}
