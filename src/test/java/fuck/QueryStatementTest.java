/*
 * Writes a QueryStatement to XML and back through JAXB, using a local root-element subclass of
 * BIQueryInfoData. It also checks that an older document with only a `<text>` element still yields
 * the query text. Then it checks what DoubleFormat accepts, parses and formats.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.databindings.BIQueryInfoData;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.annotation.XmlRootElement;

import org.junit.jupiter.api.Test;

/** A worksheet's query statement through its workbook XML, and the value formats of BI fields. */
class QueryStatementTest {

    /**
     * Gives JAXB a root element named `query` so the data can be marshalled and read on its own.
     */
    @XmlRootElement(name = "query")
    static class Query extends BIQueryInfoData {
    }

    @Test
    void statementRoundTripsThroughWorkbookXmlAndOlderFilesReadTheirText() throws Exception {
        JAXBContext context = JAXBContext.newInstance(Query.class);
        Query data = new Query();
        BIQueryInfoData written = new QueryStatement("select a, b from p17_t", 500).toQueryInfoData();
        // Copies the fields into a `Query` because the marshaller's context knows only that
        // subclass.
        data.statement = written.statement;
        data.maxResults = written.maxResults;
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(data, xml);
        QueryStatement read = new QueryStatement((BIQueryInfoData) context.createUnmarshaller().unmarshal(new StringReader(xml.toString())));
        assertEquals("statement=select a, b from p17_t, maxResults=500", read.toString());

        // An older document holds only `<text>`; its text must come back and the result limit
        // stays null.
        Query older = (Query) context.createUnmarshaller().unmarshal(new StringReader("<query><text>select 1</text></query>"));
        QueryStatement old = new QueryStatement(older);
        assertEquals("select 1", old.getText());
        assertNull(old.getMaxResults());
        assertThrows(IllegalArgumentException.class, () -> new QueryStatement(""));
    }

    @Test
    void doubleFormatRejectsFloatSuffixAndNonNumbers() throws Exception {
        DoubleFormat format = new DoubleFormat();
        assertTrue(format.isValid("1.5e3"));
        // Rejected even though Java's `Double.parseDouble` accepts a trailing `f`.
        assertFalse(format.isValid("1.5f"));
        assertFalse(format.isValid("abc"));
        assertEquals(1500.0, format.parse("1.5e3"));
        assertThrows(FormatParseException.class, () -> format.parse("x"));
        // An int argument is formatted as a double, so 3 becomes "3.0"; a String argument is
        // refused below.
        assertEquals("3.0", format.format(3));
        assertThrows(IllegalArgumentException.class, () -> format.format("3"));
    }
}
