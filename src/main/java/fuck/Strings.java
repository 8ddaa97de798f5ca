package fuck;

/** Same helper as com.common.StringUtil, under the name some callers use. */
public class Strings extends com.common.StringUtil {
}
