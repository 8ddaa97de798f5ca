package fuck;

/** Same helper as com.common.StringUtil (with the loaders' additions), under the name some callers use. */
public class StringUtils2 extends com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil {
}
