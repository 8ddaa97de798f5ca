package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQXmlWriter;

/** The AQXmlWriter the input/output factory hands a script. */
final class XmlWriterImpl extends ScriptIoObject implements AQXmlWriter {
    XmlWriterImpl(OpenApiContext context) {
        super(context);
    }
}
