package fuck;

/** Another name of {@link com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil}. */
public class BlankChecks extends com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil {
}
