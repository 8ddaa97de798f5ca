package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQExcelWriter;

/** The AQExcelWriter the input/output factory hands a script, in one of the Excel formats. */
final class ExcelWriterImpl extends ScriptIoObject implements AQExcelWriter {
    final ExcelFormat format;

    ExcelWriterImpl(OpenApiContext context, ExcelFormat format) {
        super(context);
        this.format = format;
    }
}
