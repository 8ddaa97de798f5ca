package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQTextFileWriter;

/** The AQTextFileWriter the input/output factory hands a script. */
final class TextFileWriterImpl extends ScriptIoObject implements AQTextFileWriter {
    TextFileWriterImpl(OpenApiContext context) {
        super(context);
    }
}
