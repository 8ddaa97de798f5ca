/*
 * Builds the two fixed table scripts and checks their ids and the CREATE TABLE text each produces.
 */
package fuck;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The fixed template and Erwin scripts, written through SqlScriptBase. */
class FixedTableScriptsTest {

    @Test
    void templateAndErwinScripts() {
        TemplateTableScript template = new TemplateTableScript("pkg");
        assertEquals("TEMPLATE", template.getId());
        // Passing the script as the message prints it in full when the check fails.
        assertTrue(template.getScript().contains("CREATE TABLE TEMPLATE"), template.getScript());
        ErwinDwxsrcScript erwin = new ErwinDwxsrcScript("pkg");
        assertEquals("ERWIN_DWXSRC", erwin.getId());
        String text = erwin.getScript();
        assertTrue(text.startsWith("/*") && text.contains("CREATE TABLE ERWIN_DWXSRC"), text);
    }
}
