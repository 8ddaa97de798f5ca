package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQTextFileReader;

/** The AQTextFileReader the input/output factory hands a script. */
final class TextFileReaderImpl extends ScriptIoObject implements AQTextFileReader {
    TextFileReaderImpl(OpenApiContext context) {
        super(context);
    }
}
