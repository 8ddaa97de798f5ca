package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQHttpLogReader;

/** The AQHttpLogReader the input/output factory hands a script. */
final class HttpLogReaderImpl extends ScriptIoObject implements AQHttpLogReader {
    HttpLogReaderImpl(OpenApiContext context) {
        super(context);
    }
}
