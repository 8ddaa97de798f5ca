package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQTextStringReader;

/** The AQTextStringReader the input/output factory hands a script. */
final class TextStringReaderImpl extends ScriptIoObject implements AQTextStringReader {
    TextStringReaderImpl(OpenApiContext context) {
        super(context);
    }
}
