/*
 * Script entry with id ERWIN_DWXSRC. Its DDL output is the CREATE TABLE statement for ERWIN_DWXSRC
 * with ten columns, wrapped in a SQL block comment so the output reads as a comment and not as a
 * statement to run. initialize has nothing to set up.
 */
package fuck;

import java.io.PrintWriter;

final class ErwinDwxsrcScript extends SqlScriptBase {

    ErwinDwxsrcScript(String name) {
        super(name);
    }

    @Override
    public final String getId() {
        return "ERWIN_DWXSRC";
    }

    @Override
    final void initialize() {
    }

    @Override
    final void writeDdl(PrintWriter writer) {
        // The opening and closing comment markers must stay paired around the statement, or the
        // text becomes a live CREATE TABLE.
        writer.println("/*");
        writer.println("CREATE TABLE ERWIN_DWXSRC");
        writer.println("        (DWXSRC_ID             INTEGER NOT NULL,");
        writer.println("        DWXSRC_TYPE           CHAR(6) NOT NULL,");
        writer.println("        DIAG_ID                  INTEGER NOT NULL,");
        writer.println("        DWXSRC_NAME           CHAR(256) NOT NULL,");
        writer.println("        DWXSRC_SYS_NAME       CHAR(256) NOT NULL,");
        writer.println("        DWXSRC_HOST           CHAR(256) NOT NULL,");
        writer.println("        DWXSRC_DBMS           CHAR(256) NOT NULL,");
        writer.println("        DWXSRC_SOURCE         CHAR(256) NOT NULL,");
        writer.println("        DWXSRC_MM_ID          INTEGER NOT NULL,");
        writer.println("        DWXSRC_DEF            INTEGER");
        writer.println(");");
        writer.println("*/");
    }
}
