package fuck;

import com.torsalor.aquacore.open.ContextChecks;
import com.torsalor.aquacore.open.OpenApiContext;

/** A reader or writer of the input/output factory, bound to the context of its script. */
abstract class ScriptIoObject {
    protected final OpenApiContext context;

    ScriptIoObject(OpenApiContext context) {
        ContextChecks.verify(context);
        this.context = context;
    }
}
