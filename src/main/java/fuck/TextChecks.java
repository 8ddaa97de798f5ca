package fuck;

/** Same helper as com.common.StringUtil, under the name some callers use. */
public class TextChecks extends com.common.StringUtil {
}
