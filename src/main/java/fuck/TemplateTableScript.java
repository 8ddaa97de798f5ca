package fuck;

import java.io.PrintWriter;

final class TemplateTableScript extends SqlScriptBase
{
    TemplateTableScript(String pkgName)
    {
        super(pkgName);
    }
    
    @Override
    public final String getId()
    {
        return "TEMPLATE";
    }
    
    /**
     * Nothing needs preparing, because the output is fixed text.
     */
    @Override
    final void prepare()
    {
    }
    
    @Override
    final void writeScript(final PrintWriter printWriter)
    {
        printWriter.println("/*");
        printWriter.println("CREATE TABLE TEMPLATE");
        printWriter.println("        (TEMPLATE_ID              INTEGER NOT NULL,");
        printWriter.println("        TEMPLATE_TYPE            CHAR(6) NOT NULL,");
        printWriter.println("        DIAG_ID                  INTEGER NOT NULL,");
        printWriter.println("        TARGET_SYSTEM            CHAR(6) NOT NULL,");
        printWriter.println("        TEMPLATE_NAME            VARCHAR(254) NOT NULL,");
        printWriter.println("        TEMPLATE_CODE            INTEGER");
        printWriter.println(");");
        printWriter.println("*/");
    }
}
