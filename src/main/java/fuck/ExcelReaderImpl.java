package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQExcelReader;

/** The AQExcelReader the input/output factory hands a script. */
final class ExcelReaderImpl extends ScriptIoObject implements AQExcelReader {
    ExcelReaderImpl(OpenApiContext context) {
        super(context);
    }
}
