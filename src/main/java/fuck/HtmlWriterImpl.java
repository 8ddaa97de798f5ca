package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQHtmlWriter;

/** The AQHtmlWriter the input/output factory hands a script. */
final class HtmlWriterImpl extends ScriptIoObject implements AQHtmlWriter {
    HtmlWriterImpl(OpenApiContext context) {
        super(context);
    }
}
