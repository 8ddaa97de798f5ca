package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

/** Another name for StringUtil. */
public class StringUtil2 extends StringUtil {
}
