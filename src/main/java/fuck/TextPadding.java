package fuck;

/** Same helper as com.common.StringUtil, under the name some callers use. */
public class TextPadding extends com.common.StringUtil {
}
