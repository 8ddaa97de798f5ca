package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQTextStringWriter;

/** The AQTextStringWriter the input/output factory hands a script. */
final class TextStringWriterImpl extends ScriptIoObject implements AQTextStringWriter {
    TextStringWriterImpl(OpenApiContext context) {
        super(context);
    }
}
