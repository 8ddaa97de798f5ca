/*
 * Tests a concrete template option that renders a Velocity template from the classpath and exposes
 * two properties. The home property is pointed at a temporary folder before rendering, and
 * afterwards a velocity log file is expected under that folder. The properties, their default
 * values and the option's string form are checked against what the subclass declares.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.List;

import org.apache.velocity.VelocityContext;
import org.junit.jupiter.api.Test;

class TemplateOptionTest {

    /**
     * Minimal option: fixed name, empty description, a text and a list property, and a renderer
     * that binds only table.
     */
    static final class CreateTableTemplate extends TemplateOption {
        String script;

        @Override
        public String getName() {
            return "Create table";
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public List<TemplateProperty> getProperties() {
            // The text property's null default reads back as an empty string; the list property's
            // value is that of its first option, heap.
            return List.of(createTextProperty("table", null),
                    createListProperty("kind", new ListOption[] { new ListOption("Heap", "heap"), new ListOption("Index", "index") }, "Storage"));
        }

        @Override
        public String renderTemplate(String templateLocation) {
            VelocityContext context = new VelocityContext();
            // Only table is bound, to t1, which yields "CREATE TABLE t1 ..." in the test below.
            context.put("table", "t1");
            StringWriter out = new StringWriter();
            createVelocityEngine().mergeTemplate(templateLocation, "UTF-8", context, out);
            return out.toString();
        }

        @Override
        public void setScript(String script) {
            this.script = script;
        }
    }

    @Test
    void aTemplateRendersFromTheClasspathAndLogsUnderTheHomeFolder() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        System.setProperty("datastudio.home", home.getPath());
        CreateTableTemplate template = new CreateTableTemplate();
        assertEquals("CREATE TABLE t1 (id int);\n", template.renderTemplate("templates/create-table.vm"));
        assertTrue(new File(home, "logs/velocity.log").isFile());
        List<TemplateProperty> properties = template.getProperties();
        assertEquals("", properties.get(0).getValue());
        assertEquals("kind", properties.get(1).getName());
        assertEquals("heap", properties.get(1).getValue());
        // toString gives the option's name.
        assertEquals("Create table", template.toString());
    }
}
