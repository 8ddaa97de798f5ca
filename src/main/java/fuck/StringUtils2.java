package fuck;

/** Same helper as com.common.StringUtil, under the name some callers use. */
public class StringUtils2 extends com.common.StringUtil {
}
